/*
 * Mutable holder with no logic: every field has a getter and setter except items, which is created
 * once and handed out as is so parsers add to it in place. Server values are kept as strings,
 * counts and image sizes included; only width, height and favorite are typed. Which fields are
 * filled depends on the source: ContentCache.parse sets the listing fields, postComment reads the
 * user and type fields, and ContentRepository stores only fourteen of them.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.extras;

import java.util.LinkedList;

/**
 * One entry from the server or the local store: a recipe (list entry or detail), an app of the
 * More tab, or a comment. width is the list column width and height the image height for a
 * 120-wide column.
 */
public class DetailData {
    /**
     * Image sizes stay text; ContentCache.setColumn parses them when sizing runs.
     */
    private String id, title, category, imageUrl, imageWidth, imageHeight, likeCount, commentCount;
    /**
     * content is also the text a new comment posts through ContentCache.postComment.
     */
    private String contentsType, linkUrl, link, description, createTime, num, name, content, commentTime;
    /**
     * ContentCache.parse never sets these; here they are only read by postComment.
     */
    private String appUse, appUrl, unlineFlag, newFlag, userId, userName, userIcon, type;
    /**
     * Derived, not sent by the server: width is the column width and height the scaled image
     * height; both stay 0 when sizing was skipped.
     */
    private int width, height;
    /**
     * Neither ContentCache nor ContentRepository reads or writes this flag;
     * ContentRepository.isFavorite queries the table instead.
     */
    private boolean favorite;
    /**
     * Created with the object, so getItems never returns null; ContentRepository does not store
     * items, so stored rows come back with none.
     */
    private LinkedList<DetailItem> items = new LinkedList<DetailItem>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getImageWidth() { return imageWidth; }
    public void setImageWidth(String imageWidth) { this.imageWidth = imageWidth; }
    public String getImageHeight() { return imageHeight; }
    public void setImageHeight(String imageHeight) { this.imageHeight = imageHeight; }
    public String getLikeCount() { return likeCount; }
    public void setLikeCount(String likeCount) { this.likeCount = likeCount; }
    public String getCommentCount() { return commentCount; }
    public void setCommentCount(String commentCount) { this.commentCount = commentCount; }
    public String getContentsType() { return contentsType; }
    public void setContentsType(String contentsType) { this.contentsType = contentsType; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCommentTime() { return commentTime; }
    public void setCommentTime(String commentTime) { this.commentTime = commentTime; }
    public String getAppUse() { return appUse; }
    public void setAppUse(String appUse) { this.appUse = appUse; }
    public String getAppUrl() { return appUrl; }
    public void setAppUrl(String appUrl) { this.appUrl = appUrl; }
    public String getUnlineFlag() { return unlineFlag; }
    public void setUnlineFlag(String unlineFlag) { this.unlineFlag = unlineFlag; }
    public String getNewFlag() { return newFlag; }
    public void setNewFlag(String newFlag) { this.newFlag = newFlag; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserIcon() { return userIcon; }
    public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public boolean isFavorite() { return favorite; }
    public void setFavorite(boolean favorite) { this.favorite = favorite; }
    /**
     * Returns the list itself, so changes made by callers change this object.
     */
    public LinkedList<DetailItem> getItems() { return items; }
}
