/*
 * Controls the test HTTP server that runs as its own process. seed starts it when the admin
 * endpoint does not answer, then posts the seed JSON. posted reads back the parameters the app
 * sent to a path. Every admin call goes through call, which turns any exception or non-200 status
 * into null; the callers treat null as "not running".
 */
package net.duohuo.magappx;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Scanner;

/**
 * 测试用：stubs/server/StubServer 作为单独进程运行（每个 JVM 启动一次），换种子数据、读取 app 发给某路径的参数。
 */
public class TestServer {

    public static void seed(String seedJson) {
        try {
            if (call("GET", "posted?path=/", null) == null) start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Null here means the process never answered, or it refused the seed.
        if (call("POST", "seed", seedJson) == null) throw new IllegalStateException("stub server does not answer");
    }

    public static JSONArray posted(String path) {
        // ? and & inside the path are percent-encoded so they stay part of the path value and do
        // not split the admin query.
        return JSON.parseArray(call("GET", "posted?path=" + path.replace("?", "%3F").replace("&", "%26"), null));
    }

    static synchronized void start() throws Exception {
        String dir = System.getProperty("stub.dir", "target");
        // 类可能由 Robolectric 的类加载器载入，没有 CodeSource，所以从资源地址取 jar
        String jar = JSON.class.getResource("JSON.class").getPath();
        jar = URLDecoder.decode(jar.substring("file:".length(), jar.indexOf('!')), "UTF-8");
        // Runs the server's Java source file with the seed file, a keystore under stub.dir
        // (default target), the bind address from stub.ip, and ports 80 and 443; its output goes
        // to stub-server.log.
        final Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", jar, "stubs/server/StubServer.java",
                "--seed", "stubs/server/seed.json", "--keystore", dir + "/stub-keystore.jks", "--bind", System.getProperty("stub.ip", "127.0.0.1"), "--http", "80", "--https", "443")
                .redirectErrorStream(true).redirectOutput(new File(dir, "stub-server.log")).start();
        // Destroys the child process when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        // Polls every 100 ms, up to 600 times (60 s), and stops early if the process has died.
        for (int i = 0; i < 600 && p.isAlive() && call("GET", "posted?path=/", null) == null; i++) Thread.sleep(100);
    }

    static String call(String method, String admin, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost/__stub/" + admin).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // The \A delimiter makes next() return the whole body; an error status makes
            // getInputStream throw, which ends in the null return.
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return c.getResponseCode() == 200 ? in.next() : null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
