package com.telladex.cultureapp.http.util;

import com.telladex.cultureapp.application.DemoApplication;
import com.telladex.cultureapp.entity.EventBusBean;
import com.telladex.cultureapp.http.OnResponeListener;
import com.telladex.cultureapp.http.RetrofitUtil;
import com.telladex.cultureapp.http.restful.Api;
import com.telladex.cultureapp.http.restful.RetrofitProvider;
import com.telladex.cultureapp.utils.SharePrefsUtil;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Calls the Api method of the given name that takes as many arguments as are passed, on the io
 * thread, and delivers its result or error to the listener on the main thread.
 */
public class HttpUitls {

    /**
     * The code the server answers for a missing or unknown token.
     */
    private static final int CODE_EXPIRED = 401;

    public static <T> void onGet(String apiName, OnResponeListener<T> l) {
        call(apiName, l);
    }

    /**
     * arg is a query map, a path id, or (for user_info) the token.
     */
    public static <T> void onGet(String apiName, Object arg, OnResponeListener<T> l) {
        call(apiName, l, arg);
    }

    public static <T> void onGetByToken(String apiName, String token, Object arg, OnResponeListener<T> l) {
        call(apiName, l, token, arg);
    }

    public static <T> void onPost(String apiName, Object body, OnResponeListener<T> l) {
        call(apiName, l, body);
    }

    public static <T> void onPostByToken(String apiName, String token, Object body, OnResponeListener<T> l) {
        call(apiName, l, token, body);
    }

    /**
     * On the expiry code the stored login is cleared and IndexActivity is asked (event 2/23) to
     * open the login screen. Any other code does nothing.
     */
    public static void isExpire(int code) {
        if (code != CODE_EXPIRED) {
            return;
        }
        SharePrefsUtil.getInstance().delectedUserInfo();
        DemoApplication.getInstance().isLogin = false;
        EventBus.getDefault().post(new EventBusBean<>(2, 23, ""));
    }

    @SuppressWarnings("unchecked")
    private static <T> void call(String apiName, OnResponeListener<T> l, Object... args) {
        Observable<T> observable;
        try {
            Method method = findMethod(apiName, args.length);
            if (method == null) {
                throw new NoSuchMethodException("Api has no method \"" + apiName + "\" taking " + args.length + " argument(s)");
            }
            for (int i = 0; i < args.length; i++) {
                // RequestFactory hands out one shared map; the request gets its own copy.
                if (args[i] instanceof Map) {
                    args[i] = new HashMap<>((Map<?, ?>) args[i]);
                }
            }
            observable = (Observable<T>) method.invoke(RetrofitProvider.Factory.getApiService(), args);
        } catch (InvocationTargetException e) {
            observable = Observable.error(e.getCause());
        } catch (Exception e) {
            observable = Observable.error(e);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RetrofitUtil<T>().setOnResponeListener(l));
    }

    private static Method findMethod(String name, int argCount) {
        for (Method method : Api.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == argCount) {
                return method;
            }
        }
        return null;
    }
}
