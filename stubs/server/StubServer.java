/*
 * Stand-in for the app's back end: one small HTTP/1.1 + HTTPS server on 127.0.0.1, routing on the path only
 * (any host, "//" folded, path case as the code writes it). Run as its own process:
 *   java -cp fastjson-1.2.83.jar stubs/server/StubServer.java --seed <file> --keystore <jks> --http 80 --https 443
 *
 * Seed (a JSON object; every key is optional):
 *   "/a/path": { "data": {..}, "list": [..], ...any other top-level keys }
 *        answered as the envelope {"success":true,"code":"100","msg":"","data":{},"list":[]} overlaid with these fields;
 *        "fed_by": "/other/path" (not sent) puts every request made to /other/path (its params, newest first, over the
 *        fields of "fed_with" when given) at the head of "list".
 *   "users": [ {user fields as the login answer's data} ],
 *   "login": { "/login/path": ["account", "password"], ... }
 *        a request to such a path succeeds when a user has all those params' values; the answer's data is that user
 *        without the secret fields (those after the first in any login entry), with a "token" issued when it has none;
 *        otherwise it fails with code "1006" (no such user) or "101".
 * Any path not seeded answers success with empty data and list. A top-level "list" is paged by p (1-based) and step (default 20).
 * Every request's params (query + form/multipart/JSON body) are kept per path.
 * Uploads: PUT (Aliyun OSS PutObject) answers an ETag and the callback body {"data":{key,width,height,size}};
 *   a multipart post with "token" and "file" (Qiniu form upload) answers {"key","hash","data":{w,h,size}} with an X-Reqid.
 * Admin, for tests, only for host localhost/127.0.0.1 from loopback: POST /__stub/seed (body = seed; forgets what was sent),
 *   GET /__stub/posted?path=/a/path (JSON array of the param maps sent to that path).
 */

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

// 自己读写 HTTP/1.1：JDK 的 HttpServer 拒绝以 "//" 开头的请求路径，而代码里有这样的地址
public class StubServer {

    static final char[] PASS = "changeit".toCharArray();
    static JSONObject seed = new JSONObject();
    static Map<String, JSONArray> sent = new HashMap<>();

    static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i], args[i + 1]);
        if (opt.containsKey("--seed")) seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(opt.get("--seed"))), StandardCharsets.UTF_8));
        InetAddress lo = InetAddress.getByName(opt.getOrDefault("--bind", "127.0.0.1"));
        serve(new ServerSocket(Integer.parseInt(opt.getOrDefault("--http", "80")), 50, lo));
        if (opt.containsKey("--keystore")) {
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(new FileInputStream(opt.get("--keystore")), PASS);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            serve(ssl.getServerSocketFactory().createServerSocket(Integer.parseInt(opt.getOrDefault("--https", "443")), 50, lo));
        }
        System.out.println("stub server ready");
    }

    static void serve(ServerSocket server) {
        new Thread(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    pool.execute(() -> connection(s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 一个连接上依次处理请求（keep-alive）
    static void connection(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(120000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] request = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; !(h = readLine(in)).isEmpty(); ) {
                    headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes());
                byte[] body;
                if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.write(in.readNBytes(n));
                    while (!readLine(in).isEmpty()) ;
                    body = b.toByteArray();
                } else {
                    body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                }
                Map<String, String> outHeaders = new LinkedHashMap<>();
                int[] status = {200};
                byte[] text;
                try {
                    text = handle(request[0], request[1], headers, body, s.getInetAddress(), outHeaders, status).getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    status[0] = 500;
                    text = "{}".getBytes();
                }
                StringBuilder head = new StringBuilder("HTTP/1.1 " + status[0] + (status[0] == 200 ? " OK" : " Error") + "\r\n");
                outHeaders.put("Content-Type", "application/json; charset=utf-8");
                outHeaders.put("Content-Length", String.valueOf(text.length));
                outHeaders.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                if (!request[0].equals("HEAD")) out.write(text);
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }

    static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    static String handle(String method, String target, Map<String, String> headers, byte[] body, InetAddress from,
                         Map<String, String> outHeaders, int[] status) throws Exception {
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("^https?://[^/]*", "").replaceAll("/{2,}", "/");
        JSONObject params = new JSONObject(true);
        Map<String, byte[]> files = new HashMap<>();
        parseQuery(q < 0 ? null : target.substring(q + 1), params);
        if (path.startsWith("/__stub/")) {
            if (!from.isLoopbackAddress() || !String.valueOf(headers.get("host")).matches("(localhost|127\\.0\\.0\\.1)(:\\d+)?")) {
                status[0] = 403;
                return "{}";
            }
            if (path.equals("/__stub/seed")) {
                synchronized (StubServer.class) {
                    seed = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                    sent.clear();
                }
                return "{\"success\":true}";
            }
            return JSON.toJSONString(sentTo(params.getString("path")));
        }
        String type = String.valueOf(headers.get("content-type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        } else if (body.length > 0 && body[0] == '{') {
            params.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        }
        JSONObject answer;
        synchronized (StubServer.class) {
            if (method.equals("PUT")) {
                answer = ossPut(outHeaders, path, body, params);
            } else if (params.containsKey("token") && files.containsKey("file")) {
                answer = qiniuPut(outHeaders, params, files.get("file"));
            } else {
                answer = answer(path, params);
            }
            sent.computeIfAbsent(path, k -> new JSONArray()).add(params);
        }
        return answer.toJSONString();
    }

    static JSONObject answer(String path, JSONObject params) {
        JSONArray checks = seed.getJSONObject("login") == null ? null : seed.getJSONObject("login").getJSONArray(path);
        if (checks != null) return login(checks, params);
        JSONObject out = obj("success", true, "code", "100", "msg", "", "data", new JSONObject(), "list", new JSONArray());
        JSONObject entry = seed.getJSONObject(path);
        if (entry != null) out.putAll(entry);
        String fedBy = (String) out.remove("fed_by");
        JSONObject fedWith = (JSONObject) out.remove("fed_with");
        JSONArray list = out.getJSONArray("list");
        if (fedBy != null) {
            JSONArray all = new JSONArray();
            JSONArray posts = sentTo(fedBy);
            for (int i = posts.size() - 1; i >= 0; i--) {
                JSONObject item = new JSONObject(true);
                if (fedWith != null) item.putAll(fedWith);
                item.putAll(posts.getJSONObject(i));
                all.add(item);
            }
            all.addAll(list);
            out.put("list", list = all);
        }
        if (params.containsKey("p") && list != null) {
            int step = params.containsKey("step") ? params.getIntValue("step") : 20;
            int from = Math.min(list.size(), Math.max(0, (params.getIntValue("p") - 1) * step));
            out.put("list", new JSONArray(list.subList(from, Math.min(list.size(), from + step))));
        }
        return out;
    }

    static JSONObject login(JSONArray checks, JSONObject params) {
        JSONArray users = seed.getJSONArray("users");
        boolean known = false;
        for (int i = 0; users != null && i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            String id = checks.getString(0);
            if (!String.valueOf(user.get(id)).equals(params.getString(id))) continue;
            known = true;
            boolean ok = true;
            for (int k = 1; k < checks.size(); k++) ok &= String.valueOf(user.get(checks.getString(k))).equals(params.getString(checks.getString(k)));
            if (!ok) continue;
            if (user.getString("token") == null) user.put("token", UUID.randomUUID().toString().replace("-", ""));
            JSONObject data = (JSONObject) user.clone();
            for (Object keys : seed.getJSONObject("login").values()) {
                for (int k = 1; k < ((JSONArray) keys).size(); k++) data.remove(((JSONArray) keys).getString(k));
            }
            return obj("success", true, "code", "100", "msg", "", "data", data);
        }
        return obj("success", false, "code", known ? "101" : "1006", "msg", known ? "密码错误" : "用户不存在");
    }

    static JSONObject ossPut(Map<String, String> outHeaders, String path, byte[] file, JSONObject params) throws Exception {
        String md5 = hex(MessageDigest.getInstance("MD5").digest(file));
        // The ETag, the body's MD5 in upper-case hex within quotes, has the form OSS gives for a
        // plain PutObject. x-oss-request-id, though, repeats that MD5, so uploads of the same
        // bytes share one ID in this stub, unlike OSS, which gives each request its own ID.
        outHeaders.put("ETag", "\"" + md5.toUpperCase() + "\"");
        outHeaders.put("x-oss-request-id", md5);
        int[] wh = size(file);
        JSONObject data = obj("key", URLDecoder.decode(path.substring(1), "UTF-8"), "width", wh[0], "height", wh[1], "size", file.length);
        params.putAll(data);
        return obj("success", true, "code", "100", "msg", "", "data", data);
    }

    static JSONObject qiniuPut(Map<String, String> outHeaders, JSONObject params, byte[] file) throws Exception {
        // hash here is the plain hex SHA-1 of the file, unlike Qiniu, whose hash is its own etag,
        // a URL-safe Base64 string built on SHA-1. X-Reqid repeats this value, so it is the same
        // for the same bytes rather than unique per request as Qiniu's is.
        String sha = hex(MessageDigest.getInstance("SHA-1").digest(file));
        outHeaders.put("X-Reqid", sha);
        int[] wh = size(file);
        return obj("key", params.get("key"), "hash", sha, "data", obj("w", wh[0], "h", wh[1], "size", file.length));
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static int[] size(byte[] file) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(file));
            return img == null ? new int[]{0, 0} : new int[]{img.getWidth(), img.getHeight()};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static synchronized JSONArray sentTo(String path) {
        return sent.getOrDefault(path, new JSONArray());
    }

    static void parseQuery(String q, JSONObject params) throws Exception {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            params.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    static void parseMultipart(byte[] body, String boundary, JSONObject params, Map<String, byte[]> files) {
        Pattern name = Pattern.compile("name=\"([^\"]*)\""), fileName = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int i = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(part);
            if (i < 0 || !n.find() || n.start() > i) continue;
            byte[] value = part.substring(i + 4, Math.max(i + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher f = fileName.matcher(part.substring(0, i));
            if (f.find()) {
                files.put(n.group(1), value);
                params.put(n.group(1), f.group(1));
            } else {
                params.put(n.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }
}
