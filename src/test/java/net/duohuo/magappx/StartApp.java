/*
 * Entry point for the start command: seeds the test server from stubs/server/seed.json, starts the
 * app through startApp, and prints the text of the first screen. When the start.link property is
 * set, the link is passed to startApp and the screen it opens is printed as well.
 */
package net.duohuo.magappx;

import android.app.Activity;
import org.junit.Test;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 启动命令(./start [link]): 服务端替身装 stubs/server/seed.json, 应用按清单启动, 打开启动页 → 首页并打印首屏;
 * 给了 link(-Dstart.link) 时像推送那样交给启动页, 经应用自己的路由打开, 打印那个界面
 */
public class StartApp extends JobTest {

    @Test
    public void start() throws Exception {
        TestServer.seed(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
        String link = System.getProperty("start.link", "");
        Activity index = startApp(link.isEmpty() ? null : link);
        print(index);
        if (!link.isEmpty()) print(started(index));
    }

    /** 等网络结果, 屏幕 1.5 秒不再变化(最多 10 秒)后打印 */
    static void print(Activity screen) {
        String[] last = {""};
        long[] since = {System.currentTimeMillis()};
        long end = System.currentTimeMillis() + 10000;
        waitFor(() -> {
            String now = text(screen);
            if (!now.equals(last[0])) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            // Stops when the text has stayed the same for more than 1500 ms or 10 s have passed;
            // for example, text that last changes at 800 ms is printed at about 2300 ms.
            return System.currentTimeMillis() - since[0] > 1500 || System.currentTimeMillis() > end;
        });
        // Every output line, continuation lines included, starts with "start| " so the output can
        // be filtered.
        System.out.println("start| == " + screen.getClass().getName() + "\nstart| " + last[0].replace("\n", "\nstart| "));
    }
}
