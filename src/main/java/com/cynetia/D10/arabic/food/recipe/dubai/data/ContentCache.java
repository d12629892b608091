/*
 * Turns server requests into DetailData objects: each public getter builds a path and query,
 * request() does the HTTP exchange and parses the body as one JSON object, and parse and parseList
 * copy its fields. Posts go through send(), which form-encodes name/value pairs and checks the
 * result field. Every network, HTTP-status or JSON failure is logged and becomes null, or false
 * for posts, so callers only test for that. The class holds no state; its calls block, and the
 * shown callers run them off the main thread.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.data;

import android.util.Log;

import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailItem;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.MenuHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Client of the app's server, which answers JSON. The server address is the system property
 * "recipe.server" (default http://server.example). A failed request gives null.
 */
public final class ContentCache {

    /**
     * Private so the class is used only through its static methods.
     */
    private ContentCache() {
    }

    public static String serverUrl() {
        // Read on every request, so a changed property applies to the next call.
        return System.getProperty("recipe.server", "http://server.example");
    }

    /**
     * One page of the recipe list: a MenuHeader at index 0 and a LinkedList of DetailData at 1,
     * or an empty list when the page has no entries.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList getMenuList(int columnWidth, int page) {
        JSONObject json = request("/menu?page=" + page, null);
        if (json == null) {
            return null;
        }
        MenuHeader header = new MenuHeader();
        JSONObject head = json.optJSONObject("header");
        // A missing header object or newCount field gives "0".
        header.setNewCount(head != null ? head.optString("newCount", "0") : "0");
        LinkedList<DetailData> list = parseList(json, columnWidth);
        ArrayList result = new ArrayList();
        // An empty page gives an empty ArrayList rather than null, so callers can tell the end of
        // the list from a failed request.
        if (!list.isEmpty()) {
            result.add(header);
            result.add(list);
        }
        return result;
    }

    /** One page of the hot list of a period (1 the week, 2 the month). */
    public static LinkedList<DetailData> getHotList(int columnWidth, int period, int page) {
        JSONObject json = request("/hot?period=" + period + "&page=" + page, null);
        return json == null ? null : parseList(json, columnWidth);
    }

    public static LinkedList<DetailData> getAppList() {
        JSONObject json = request("/apps", null);
        // Width 0 skips setColumn, so app entries keep width and height at 0.
        return json == null ? null : parseList(json, 0);
    }

    public static LinkedList<DetailData> getCommentList(String id, int page) {
        // The id is URL-encoded; the page number is appended as is. Comments are not sized either.
        JSONObject json = request("/comments?id=" + encode(id) + "&page=" + page, null);
        return json == null ? null : parseList(json, 0);
    }

    /** A recipe with its content rows, comment count and share link. */
    public static DetailData getDetail(String id) {
        JSONObject json = request("/detail?id=" + encode(id), null);
        if (json == null) {
            return null;
        }
        // parse fills the shared fields; each element of items then adds one DetailItem with its
        // type, content and link, in server order.
        DetailData data = parse(json);
        JSONArray items = json.optJSONArray("items");
        // A missing items array leaves the detail with no content rows.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            data.getItems().add(new DetailItem(item.optString("type"), item.optString("content"), item.optString("link")));
        }
        return data;
    }

    /** Posts a comment (its id, user and content) for a recipe; true when the server took it. */
    public static boolean postComment(DetailData comment) {
        // Arguments go in pairs, name then value; encode sends a null value as an empty string.
        return send("/comment", "id", comment.getId(), "userId", comment.getUserId(), "userName", comment.getUserName(),
                "userIcon", comment.getUserIcon(), "type", comment.getType(), "content", comment.getContent());
    }

    /** Posts the name/value pairs as a form; true when the server answers {"result":"ok"}. */
    public static boolean send(String path, String... fields) {
        StringBuilder form = new StringBuilder();
        // Steps by two over the pairs, e.g. ("id", "7", "type", "1") becomes id=7&type=1; only
        // values are encoded, names go in as written.
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(encode(fields[i + 1]));
        }
        JSONObject json = request(path, form.toString());
        // optString gives an empty string for a missing result, which counts as failure.
        return json != null && "ok".equals(json.optString("result"));
    }

    /** Sets the column width and the image height for a 120-wide column. */
    static void setColumn(DetailData data, int columnWidth) {
        // Both image sizes must hold integers here, since they are parsed with Integer.parseInt.
        int imageWidth = Integer.parseInt(data.getImageWidth());
        data.setWidth(columnWidth);
        // Scales the stored height to a 120-pixel width, multiplying before dividing to keep
        // precision: a 600x450 image gives 450*120/600 = 90; a width of 0 or less gives a square
        // 120.
        data.setHeight(imageWidth > 0 ? Integer.parseInt(data.getImageHeight()) * 120 / imageWidth : 120);
    }

    private static LinkedList<DetailData> parseList(JSONObject json, int columnWidth) {
        LinkedList<DetailData> list = new LinkedList<DetailData>();
        JSONArray array = json.optJSONArray("list");
        // A missing list array yields an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            DetailData data = parse(array.optJSONObject(i));
            // Width 0 marks lists whose entries are not shown in columns.
            if (columnWidth > 0) {
                setColumn(data, columnWidth);
            }
            list.add(data);
        }
        return list;
    }

    private static DetailData parse(JSONObject json) {
        DetailData data = new DetailData();
        data.setId(json.optString("id"));
        data.setTitle(json.optString("title"));
        data.setCategory(json.optString("category"));
        data.setImageUrl(json.optString("imageUrl"));
        data.setImageWidth(json.optString("imageWidth"));
        data.setImageHeight(json.optString("imageHeight"));
        data.setLikeCount(json.optString("likeCount"));
        // Only commentCount has its own default; other missing fields take optString's default.
        data.setCommentCount(json.optString("commentCount", "0"));
        data.setContentsType(json.optString("contentsType"));
        data.setLinkUrl(json.optString("linkUrl"));
        data.setLink(json.optString("link"));
        data.setDescription(json.optString("description"));
        data.setCreateTime(json.optString("createTime"));
        data.setNum(json.optString("num"));
        data.setName(json.optString("name"));
        data.setContent(json.optString("content"));
        data.setCommentTime(json.optString("commentTime"));
        data.setAppUse(json.optString("appUse"));
        data.setAppUrl(json.optString("appUrl"));
        data.setUnlineFlag(json.optString("unlineFlag"));
        data.setNewFlag(json.optString("newFlag"));
        return data;
    }

    private static String encode(String value) {
        try {
            // UnsupportedEncodingException is an IOException, rethrown unchecked; every Java
            // platform must support UTF-8.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject request(String path, String form) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(serverUrl() + path).openConnection();
            // Ten seconds for connecting and for each read, so a stalled server fails the call
            // instead of holding the background task.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // A form switches the request to POST with a form-encoded body; null keeps it a GET.
            if (form != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // Any status but 200, other 2xx codes included, is treated as failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at end of stream; bytes are collected first so UTF-8
            // characters split across buffers decode correctly.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body must be one JSON object; an array or other text throws JSONException and
            // gives null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e("ContentCache", path + ": " + e);
            return null;
        } finally {
            // Runs on every path, the early return included.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
