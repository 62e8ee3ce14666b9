/*
 * Gives ARouter the routes the app navigates to in tests, each added as a route group of its own.
 * The dialog path resolves to this class as a provider, whose methods add one entry per call to
 * the static calls list. The lottery and web paths both open SearchActivity. register() must run
 * before anything navigates.
 */
package com.zalsabex.mall;

import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalsabex.mall.ui.SearchActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** The routes of modules this program does not hold: the dialog service records each call. */
public class Routes implements IProvider {
    /**
     * Shared by every instance ARouter builds and by all tests in the process. Each entry is the
     * method name followed by its arguments without the context, e.g. "sendRewards[r, t]".
     */
    static final List<String> calls = new ArrayList<>();

    /**
     * Also registers ARouter's interceptor service, which activity routes pass through, and points
     * ARouter (initialised once per process) at this test's application.
     */
    static void register() {
        // Cleared so each registration starts with no calls left over from an earlier test.
        calls.clear();
        // _ARouter's afterInit looks up the interceptor service by this path, so it is added
        // before the reflective call below.
        add("/arouter/service/interceptor", RouteType.PROVIDER, InterceptorServiceImpl.class);
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            Method afterInit = router.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        add("/dialog/dialogPage", RouteType.PROVIDER, Routes.class);
        add("/llottery/LuckLotteryActivity", RouteType.ACTIVITY, SearchActivity.class);
        add("/web/webActivity", RouteType.ACTIVITY, SearchActivity.class);
    }

    private static void add(String path, RouteType type, Class<?> target) {
        // The group is the first path segment: "/dialog/dialogPage".split("/") gives ["",
        // "dialog", "dialogPage"], so index 1 is "dialog".
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path, RouteMeta.build(type, target, path, path.split("/")[1], 0, 0)));
    }

    private static void record(String method, Object... args) {
        // Drops the last argument. Every caller passes the context last, reordering the arguments
        // where the method takes the context elsewhere.
        calls.add(method + Arrays.asList(args).subList(0, args.length - 1));
    }

    @Override
    public void init(Context context) {
    }

    public void sendRewards(Object reward, Object context, Object type) {
        record("sendRewards", reward, type, context);
    }

    public void exchangeFailure(Object a, Object context, Object b, Object c) {
        record("exchangeFailure", a, b, c, context);
    }

    public void lackOfDiamonds(Object a, Object videoBeans, Object diamonds, Object context) {
        record("lackOfDiamonds", a, videoBeans, diamonds, context);
    }

    public void getDiamonds(Object a, Object videoBeans, Object gap, Object context) {
        record("getDiamonds", a, videoBeans, gap, context);
    }
}
