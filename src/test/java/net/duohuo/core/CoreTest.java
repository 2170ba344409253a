/*
 * Exercises the core library against the separate HTTP test server and Robolectric's Application,
 * without starting the app. It covers Net requests with their envelope, connection-error and cache
 * callbacks, DataPage paging into a BeanAdapter, Ioc scopes, EventBus events kept for later
 * listeners, DhDB persistence and Preference fields. setUp gives Ioc the Robolectric Application
 * before every test. Network callbacks are posted to the paused main looper, so the tests poll
 * with await or awaitResults, which idle that looper between short sleeps. Server answers are
 * swapped through TestServer.seed, and the parameters the code sent are read back through
 * TestServer.posted.
 */
package net.duohuo.core;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Instance;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.Preference;
import net.duohuo.magappx.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * core 的网络、分页、缓存、Ioc、EventBus、DhDB、Preference; 不启动应用的 Application
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreTest {

    /**
     * Each request is this host plus a path that is a key in the seed JSON; only the path part
     * appears in the seed and in posted().
     */
    static final String HOST = "http://apps.example";

    /**
     * Bean that DataPage fills from each element of the seeded "list" array; its fields match the
     * seeded keys id and name.
     */
    public static class Item {
        public int id;
        public String name;
    }

    /**
     * Used both as a DhDB row, whose id becomes positive after the first save, and as an Ioc-built
     * singleton whose name holds the package name.
     */
    public static class Row {
        public int id;
        public String name;
        public int n;
    }

    /**
     * Its public fields are what commit stores and load reads back; count starts at 1, and the
     * reset check expects that default again.
     */
    public static class TestPreference extends Preference {
        public String token;
        public int count = 1;
    }

    /**
     * Empty interface that serves only as the Ioc key under which Hello is bound.
     */
    interface Greeter {
    }

    public static class Hello implements Greeter {
    }

    /**
     * 记下所有回调的Task
     */
    static class Recorder extends Task<Result> {
        /**
         * Every onResult delivery in arrival order, including envelopes with success false and
         * cached deliveries.
         */
        final List<Result> results = new ArrayList<Result>();
        /**
         * Counts onError calls; awaitResults adds it to results.size() to decide when enough
         * callbacks have arrived.
         */
        int errors;

        @Override
        public void onResult(Result result) {
            results.add(result);
        }

        @Override
        public void onError() {
            errors++;
        }
    }

    @Before
    public void setUp() {
        // Runs before each test, so Ioc has the application context before any test calls it.
        Ioc.initApplication(RuntimeEnvironment.getApplication());
    }

    /**
     * 网络回调在主线程, 等到条件成立
     */
    static void await(boolean[] done) throws InterruptedException {
        // At most 300 rounds of 50 ms, about 15 seconds; each round runs the queued main-looper
        // tasks so that callbacks posted from network threads execute.
        for (int i = 0; i < 300 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted after the flag flipped; on timeout the method returns
        // without failing, and the following assertions report it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void awaitResults(final Recorder recorder, int count) throws InterruptedException {
        // Same bound as await, but it stops once results plus errors reach count; for example, the
        // second cached request waits for 2.
        for (int i = 0; i < 300 && recorder.results.size() + recorder.errors < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void netDeliversEnvelopeErrorsAndCache() throws Exception {
        // 25 rows with a page step of 20 give one full page and a second page of 5.
        JSONArray list = new JSONArray();
        for (int i = 1; i <= 25; i++) {
            list.add(new JSONObject().fluentPut("id", i).fluentPut("name", "n" + i));
        }
        // Maps each path to the body it answers: info returns data.v = 1, fail returns an envelope
        // with success false, code and msg, and list returns the 25 items.
        JSONObject seed = new JSONObject()
                .fluentPut("/core/test/info", new JSONObject().fluentPut("data", new JSONObject().fluentPut("v", 1)))
                .fluentPut("/core/test/fail", new JSONObject().fluentPut("success", false).fluentPut("code", "1006").fluentPut("msg", "没有此用户"))
                .fluentPut("/core/test/list", new JSONObject().fluentPut("list", list));
        TestServer.seed(seed.toJSONString());

        // 失败的信封交给onResult, 由调用方按success()分支; 连不上才走onError
        Recorder fail = new Recorder();
        // A failed envelope still reaches onResult, which is why the test counts results and not
        // errors here.
        Net.url(HOST + "/core/test/fail").param("account", "x").post(fail);
        awaitResults(fail, 1);
        assertEquals(1, fail.results.size());
        assertFalse(fail.results.get(0).success());
        assertEquals("1006", fail.results.get(0).code());
        assertEquals("没有此用户", fail.results.get(0).msg());
        // posted lists the parameters of every request to the path in order, so index 0 is this
        // post.
        assertEquals("x", TestServer.posted("/core/test/fail").getJSONObject(0).getString("account"));
        Recorder refused = new Recorder();
        // Nothing listens on port 1 of the loopback address, so the connection is refused; this is
        // the only case that should reach onError.
        Net.url("http://127.0.0.1:1/none").showProgress(false).get(refused);
        awaitResults(refused, 1);
        assertEquals(1, refused.errors);

        // 缓存: 第一次只有网络的结果, 第二次先是缓存的旧值, 再是网络的新值
        Recorder first = new Recorder();
        // One Net object is reused, so the second get has the same URL and parameters and hits the
        // cache entry the first get wrote.
        Net net = Net.url(HOST + "/core/test/info").param("k", 1);
        net.cache();
        net.get(first);
        awaitResults(first, 1);
        assertEquals(1, first.results.size());
        assertEquals(1, first.results.get(0).getData().getIntValue("v"));
        // Changing v to 2 and reseeding makes the network answer differ from the cached one, so
        // the two deliveries can be told apart.
        seed.getJSONObject("/core/test/info").getJSONObject("data").put("v", 2);
        TestServer.seed(seed.toJSONString());
        Recorder second = new Recorder();
        net.get(second);
        awaitResults(second, 2);
        assertEquals(2, second.results.size());
        // The cached delivery comes first and has a null response; the network answer follows it.
        assertNull(second.results.get(0).response);
        assertEquals(1, second.results.get(0).getData().getIntValue("v"));
        assertEquals(2, second.results.get(1).getData().getIntValue("v"));

        // 分页: 25条, 每页20, 两页后没有更多
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeanAdapter adapter = new BeanAdapter(activity, "default");
        DataPage page = new DataPage(Net.url(HOST + "/core/test/list"), Item.class, adapter);
        final List<Integer> pages = new ArrayList<Integer>();
        final boolean[] loaded = new boolean[1];
        // Records the page number of each successful load and sets the flag that await polls.
        page.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int p) {
                pages.add(p);
                loaded[0] = true;
            }
        });
        page.next();
        await(loaded);
        assertEquals(20, adapter.getCount());
        assertTrue(page.hasMore());
        // The flag is reset before the next page, so await waits for the second load and does not
        // return at once.
        loaded[0] = false;
        page.next();
        await(loaded);
        assertEquals(25, adapter.getCount());
        assertEquals(25, ((Item) adapter.getItem(24)).id);
        assertFalse(page.hasMore());
        // hasMore is false, so this call starts no load and pages stays at 2.
        page.next();
        assertEquals(2, pages.size());
        JSONArray sent = TestServer.posted("/core/test/list");
        // The second request carried p = 2 and step = 20; parameters are recorded as strings.
        assertEquals("2", sent.getJSONObject(1).getString("p"));
        assertEquals("20", sent.getJSONObject(1).getString("step"));
    }

    @Test
    public void iocScopes() {
        // Asking for Greeter builds Hello; SINGLETON returns the same object on every get.
        Ioc.bind(Hello.class).to(Greeter.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        assertSame(Ioc.get(Greeter.class), Ioc.get(Greeter.class));
        // PROTOTYPE builds a new object on every get.
        Ioc.bind(Item.class).to(Item.class).scope(Instance.InstanceScope.SCOPE_PROTOTYPE);
        assertNotSame(Ioc.get(Item.class), Ioc.get(Item.class));
        // The builder gets a Context, here the application, so the row's name equals the
        // application's package name.
        Ioc.build(new Instance.BeanBuilder() {
            @Override
            public Object builder(Context context) {
                Row row = new Row();
                row.name = context.getPackageName();
                return row;
            }
        }).to(Row.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        assertSame(Ioc.get(Row.class), Ioc.get(Row.class));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), Ioc.get(Row.class).name);
        // 没有绑定的类新建一个并保留, 系统服务从Context取
        assertSame(Ioc.get(EventBus.class), Ioc.get(EventBus.class));
        // A system service class is served from the Context.
        assertNotNull(Ioc.get(NotificationManager.class));
    }

    @Test
    public void eventBusKeepsUnconsumedEventsForLaterListeners() {
        // A fresh bus, not the Ioc one, so events left by other tests cannot reach this listener.
        EventBus bus = new EventBus();
        final List<Object> got = new ArrayList<Object>();
        // Returning true marks the event as consumed.
        OnEventListener consumer = new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                got.add(event.getParams()[0]);
                return true;
            }
        };
        // Fired while no listener is registered, so the bus keeps the event.
        bus.fireEvent("core_test", "a");
        assertFalse(bus.checkEvent("core_test"));
        // Registering hands over the kept event at once, during this call, as the next assertion
        // shows.
        bus.registerListener("core_test", "one", consumer);
        assertEquals(1, got.size());
        assertEquals("a", got.get(0));
        // 已被消费, 后注册的收不到
        bus.registerListener("core_test", "two", consumer);
        assertEquals(1, got.size());
        bus.unregisterListener("core_test", "one");
        bus.unregisterListener("core_test", "two");
        // b is fired with no listener and then dropped by clearEvents, so the listener registered
        // next receives nothing.
        bus.fireEvent("core_test", "b");
        bus.clearEvents("core_test");
        bus.registerListener("core_test", "one", consumer);
        assertEquals(1, got.size());
        // With a listener registered, c is delivered immediately and becomes the second entry.
        bus.fireEvent("core_test", "c");
        assertEquals("c", got.get(1));
    }

    @Test
    public void dhDbAndPreferenceRoundTrip() {
        DhDB db = new DhDB();
        // Opens a database by name and version 1, separate from the DhDB that Ioc provides.
        db.init("core_test", 1);
        Row row = new Row();
        row.name = "a";
        row.n = 1;
        // The first save inserts and assigns id; the second save with that id updates the row, so
        // three saves leave two rows.
        db.save(row);
        assertTrue(row.id > 0);
        row.n = 5;
        db.save(row);
        Row other = new Row();
        other.name = "b";
        other.n = 7;
        db.save(other);
        assertEquals(2, db.queryAll(Row.class).size());
        // Arguments fill the ? in order (2 and then 10); n is 5 and 7, both above 2, and
        // descending order gives b (7) before a (5).
        List<Row> rows = db.queryList(Row.class, "n > ? ORDER BY n desc LIMIT ?", 2, 10);
        assertEquals("b", rows.get(0).name);
        assertEquals(5, rows.get(1).n);
        // queryFrist returns the first match, or null once the row has been deleted.
        assertEquals(other.id, db.queryFrist(Row.class, "name=?", "b").id);
        db.delete(Row.class, "id=?", other.id);
        assertNull(db.queryFrist(Row.class, "name=?", "b"));

        TestPreference preference = new TestPreference();
        preference.token = "t";
        preference.count = 3;
        // commit stores the public fields; a new instance's load reads them back.
        preference.commit();
        TestPreference loaded = new TestPreference();
        loaded.load();
        assertEquals("t", loaded.token);
        assertEquals(3, loaded.count);
        // After reset, a fresh load yields the field defaults again: token null and count 1.
        loaded.reset();
        TestPreference again = new TestPreference();
        again.load();
        assertNull(again.token);
        assertEquals(1, again.count);
    }
}
