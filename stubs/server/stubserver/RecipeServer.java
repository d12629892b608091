// Stand-in of the recipe app's server and of the Twitter endpoints the app uses, for tests and the start class; not the real service.
package stubserver;

import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import javax.imageio.ImageIO;
import org.json.*;

public class RecipeServer {
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private static final DateTimeFormatter TWITTER = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
  private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
  private static final int PAGE = 15;

  static { System.setProperty("java.awt.headless", "true"); }

  private final HttpServer server;
  private final ExecutorService executor;
  private final List<JSONObject> recipes = new ArrayList<>(); // newest first
  private final Map<String, JSONObject> recipeById = new HashMap<>();
  private final JSONArray apps;
  private final JSONObject user;
  private final Map<String, List<JSONObject>> comments = new HashMap<>();
  private final List<String> registrations = new ArrayList<>();
  private final List<String> statuses = new ArrayList<>();
  private final Map<String, String[]> requestTokens = new HashMap<>(); // token -> {secret, callback, verifier}
  private long statusId = 1000;

  public RecipeServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    try {
      JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/recipes.json")), StandardCharsets.UTF_8));
      JSONArray rs = data.getJSONArray("recipes"), cs = data.getJSONArray("comments");
      for (int i = 0; i < rs.length(); i++) {
        JSONObject r = rs.getJSONObject(i);
        recipes.add(r);
        recipeById.put(r.getString("id"), r);
        comments.put(r.getString("id"), new ArrayList<>());
      }
      for (int i = 0; i < cs.length(); i++) {
        JSONObject c = cs.getJSONObject(i);
        comments.get(c.getString("recipeId")).add(comment(c.getString("name"), c.getString("content"), c.getString("commentTime"), abs(c.getString("iconPath"))));
      }
      apps = data.getJSONArray("apps");
      user = data.getJSONObject("twitterUser");
    } catch (JSONException | RuntimeException e) {
      server.stop(0);
      throw new IOException("bad stubs/server/recipes.json", e);
    }
    recipes.sort(Comparator.comparing((JSONObject r) -> r.optString("createTime")).reversed());
    executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "recipe-stub"); t.setDaemon(true); return t; });
    server.setExecutor(executor);
    server.createContext("/", this::handle);
    server.start();
  }

  public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

  public void stop() { server.stop(0); executor.shutdownNow(); }

  /** Keeps only the newest recipes, as a server that holds fewer would answer. */
  public synchronized void keepNewest(int count) { recipes.subList(count, recipes.size()).clear(); }

  public synchronized List<String> registrations() { return new ArrayList<>(registrations); }

  public synchronized List<String> statuses() { return new ArrayList<>(statuses); }

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
      Map<String, String> p = params(ex.getRequestURI().getRawQuery());
      if (method.equals("POST")) p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
      String id = p.getOrDefault("id", "");
      switch (method + " " + (path.startsWith("/images/") ? "/images/" : path)) {
        case "GET /images/" -> send(ex, 200, "image/png", png(path));
        case "GET /menu" -> json(ex, 200, menu(page(p)));
        case "GET /hot" -> json(ex, 200, list(hot("1".equals(p.get("period")) ? 7 : 30), page(p)));
        case "GET /detail" -> detail(ex, id);
        case "GET /comments" -> json(ex, 200, commentList(id, page(p)));
        case "POST /comment" -> json(ex, 200, result(addComment(p)));
        case "GET /apps" -> json(ex, 200, appList());
        case "POST /register" -> json(ex, 200, result(register(p.getOrDefault("regId", ""), true)));
        case "POST /unregister" -> json(ex, 200, result(register(p.getOrDefault("regId", ""), false)));
        case "POST /oauth/request_token" -> requestToken(ex, p);
        case "GET /oauth/authorize" -> authorize(ex, p.getOrDefault("oauth_token", ""));
        case "POST /oauth/access_token" -> accessToken(ex, p);
        case "GET /1.1/account/verify_credentials.json" -> json(ex, 200, twitterUser());
        case "POST /1.1/statuses/update.json" -> updateStatus(ex, p.get("status"));
        default -> text(ex, 404, "text/plain", "not found");
      }
    } catch (JSONException | RuntimeException e) {
      text(ex, 500, "text/plain", e.toString());
    } finally {
      ex.close();
    }
  }

  private synchronized JSONObject menu(int page) throws JSONException {
    int newCount = 0;
    for (int i = 0; i < apps.length(); i++) if ("1".equals(apps.getJSONObject(i).optString("newFlag"))) newCount++;
    return list(recipes, page).put("header", new JSONObject().put("newCount", String.valueOf(newCount)));
  }

  private List<JSONObject> hot(int days) {
    if (recipes.isEmpty()) return recipes;
    LocalDateTime from = time(recipes.get(0)).minusDays(days);
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject r : recipes) if (!time(r).isBefore(from)) out.add(r);
    out.sort(Comparator.comparingInt((JSONObject r) -> Integer.parseInt(r.optString("likeCount", "0"))).reversed());
    return out; // stable sort keeps newest first on ties
  }

  private synchronized JSONObject list(List<JSONObject> all, int page) throws JSONException {
    JSONArray list = new JSONArray();
    for (JSONObject r : slice(all, page)) list.put(summary(r));
    return new JSONObject().put("list", list);
  }

  private JSONObject summary(JSONObject r) throws JSONException {
    JSONObject o = new JSONObject();
    for (String k : new String[] {"id", "title", "description", "category", "imageWidth", "imageHeight", "likeCount", "contentsType", "linkUrl", "createTime"})
      o.put(k, r.optString(k));
    o.put("imageUrl", abs(r.optString("imagePath")));
    o.put("num", r.optString("likeCount"));
    o.put("commentCount", String.valueOf(comments.get(r.optString("id")).size()));
    return o;
  }

  private synchronized void detail(HttpExchange ex, String id) throws IOException, JSONException {
    JSONObject r = recipeById.get(id);
    if (r == null) { json(ex, 404, result(false)); return; } // unknown id
    JSONObject o = summary(r);
    JSONArray items = new JSONArray(), src = r.optJSONArray("items");
    for (int i = 0; src != null && i < src.length(); i++) {
      JSONObject it = src.getJSONObject(i);
      String type = it.optString("type"), content = it.optString("content");
      boolean image = type.equals("2") || type.equals("4");
      items.put(new JSONObject().put("type", type).put("content", image ? abs(content) : content).put("link", it.optString("link")));
    }
    json(ex, 200, o.put("items", items).put("link", url() + "/recipe/" + id));
  }

  private synchronized JSONObject commentList(String id, int page) throws JSONException {
    List<JSONObject> all = new ArrayList<>(comments.getOrDefault(id, Collections.emptyList()));
    all.sort(Comparator.comparing((JSONObject c) -> c.optString("commentTime")).reversed());
    return new JSONObject().put("list", new JSONArray(slice(all, page)));
  }

  private synchronized boolean addComment(Map<String, String> p) throws JSONException {
    List<JSONObject> list = comments.get(p.getOrDefault("id", ""));
    String content = p.getOrDefault("content", "");
    if (list == null || content.trim().isEmpty()) return false;
    list.add(0, comment(p.getOrDefault("userName", ""), content, LocalDateTime.now().format(TIME), p.getOrDefault("userIcon", "")));
    return true;
  }

  private static JSONObject comment(String name, String content, String time, String icon) throws JSONException {
    return new JSONObject().put("name", name).put("content", content).put("commentTime", time).put("imageUrl", icon);
  }

  private JSONObject appList() throws JSONException {
    JSONArray list = new JSONArray();
    for (int i = 0; i < apps.length(); i++) {
      JSONObject a = apps.getJSONObject(i), o = new JSONObject();
      for (String k : new String[] {"id", "name", "description", "appUrl", "appUse", "unlineFlag", "newFlag"}) o.put(k, a.optString(k));
      list.put(o.put("imageUrl", abs(a.optString("imagePath"))));
    }
    return new JSONObject().put("list", list);
  }

  private synchronized boolean register(String regId, boolean add) {
    if (regId.isEmpty()) return false;
    registrations.remove(regId);
    if (add) registrations.add(regId);
    return true;
  }

  // Twitter stand-in: keeps the OAuth dance consistent, checks no signatures

  private synchronized void requestToken(HttpExchange ex, Map<String, String> form) throws IOException {
    String token = random(), secret = random();
    String callback = oauth(ex).getOrDefault("oauth_callback", form.getOrDefault("oauth_callback", "oob"));
    requestTokens.put(token, new String[] {secret, callback, null});
    text(ex, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
  }

  private synchronized void authorize(HttpExchange ex, String token) throws IOException {
    String[] t = requestTokens.get(token);
    if (t == null) { text(ex, 404, "text/html", "<html><body>Unknown request token</body></html>"); return; }
    t[2] = random();
    // Twitter shows a sign-in page and, for an oob callback, a PIN to type in. This stub always
    // offers a link to the callback with the token and verifier appended, building one even from
    // oob.
    String href = (t[1] + (t[1].contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=" + t[2]).replace("\"", "%22").replace("<", "%3C");
    text(ex, 200, "text/html", "<html><head><title>Authorize</title></head><body><p>Allow the recipe app to use your account?</p>"
        + "<a id=\"allow\" href=\"" + href + "\">Authorize app</a></body></html>");
  }

  private synchronized void accessToken(HttpExchange ex, Map<String, String> form) throws IOException {
    Map<String, String> h = oauth(ex);
    String token = h.getOrDefault("oauth_token", form.getOrDefault("oauth_token", ""));
    String verifier = h.getOrDefault("oauth_verifier", form.getOrDefault("oauth_verifier", ""));
    String[] t = requestTokens.get(token);
    if (t == null || t[2] == null || !t[2].equals(verifier)) { text(ex, 401, "text/plain", "Invalid request token or verifier"); return; }
    requestTokens.remove(token);
    String at = user.optLong("id") + "-" + random(), as = random();
    text(ex, 200, "text/plain", "oauth_token=" + at + "&oauth_token_secret=" + as + "&user_id=" + user.optLong("id") + "&screen_name=" + user.optString("screenName"));
  }

  /**
   * This stub answers without reading the Authorization header, while Twitter rejects this call
   * with 401 unless it carries valid user credentials.
   */
  private JSONObject twitterUser() throws JSONException {
    String image = url() + "/images/user";
    return new JSONObject().put("id", user.optLong("id")).put("id_str", String.valueOf(user.optLong("id")))
        .put("name", user.optString("name")).put("screen_name", user.optString("screenName"))
        .put("profile_image_url", image).put("profile_image_url_https", image).put("created_at", user.optString("createdAt"));
  }

  private synchronized void updateStatus(HttpExchange ex, String status) throws IOException, JSONException {
    // Only a missing or empty status is refused here; Twitter also rejects a repeat of a recent
    // tweet and text over its length limit.
    if (status == null || status.isEmpty()) { text(ex, 403, "text/plain", "missing status"); return; }
    statuses.add(status);
    long id = ++statusId;
    // This stub returns only a handful of the fields of Twitter's tweet object.
    json(ex, 200, new JSONObject().put("id", id).put("id_str", String.valueOf(id)).put("text", status)
        .put("created_at", ZonedDateTime.now(ZoneOffset.UTC).format(TWITTER)).put("user", twitterUser()));
  }

  private String abs(String path) { return path.isEmpty() || path.startsWith("http") ? path : url() + path; }

  private static LocalDateTime time(JSONObject r) { return LocalDateTime.parse(r.optString("createTime"), TIME); }

  private static String random() { return UUID.randomUUID().toString().replace("-", ""); }

  private static <T> List<T> slice(List<T> all, int page) {
    int from = (page - 1) * PAGE;
    return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + PAGE));
  }

  private static int page(Map<String, String> p) {
    try { return Math.max(1, Integer.parseInt(p.getOrDefault("page", "1").trim())); } catch (NumberFormatException e) { return 1; }
  }

  private static JSONObject result(boolean ok) throws JSONException { return new JSONObject().put("result", ok ? "ok" : "error"); }

  private static Map<String, String> params(String s) {
    Map<String, String> m = new LinkedHashMap<>();
    if (s == null || s.isEmpty()) return m;
    for (String pair : s.split("&")) {
      if (pair.isEmpty()) continue;
      int eq = pair.indexOf('=');
      m.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
    }
    return m;
  }

  private static Map<String, String> oauth(HttpExchange ex) {
    Map<String, String> m = new HashMap<>();
    String h = ex.getRequestHeaders().getFirst("Authorization");
    if (h != null) for (Matcher mt = OAUTH_PARAM.matcher(h); mt.find(); ) m.put(mt.group(1), dec(mt.group(2)));
    return m;
  }

  private static String dec(String s) {
    try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
  }

  private static byte[] png(String path) throws IOException {
    BufferedImage img = new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB);
    int rgb = path.hashCode() * 0x9E3779B1 & 0x7f7f7f | 0x505050;
    for (int y = 0; y < 180; y++) for (int x = 0; x < 240; x++) img.setRGB(x, y, rgb);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }

  private static void json(HttpExchange ex, int code, JSONObject o) throws IOException { text(ex, code, "application/json", o.toString()); }

  private static void text(HttpExchange ex, int code, String type, String body) throws IOException {
    send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    try (OutputStream os = ex.getResponseBody()) { os.write(body); }
  }
}
