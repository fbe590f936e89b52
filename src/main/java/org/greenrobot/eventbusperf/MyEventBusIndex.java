/*
 * Builds a fixed table that tells EventBus which method on each listed subscriber class handles
 * which event type, so subscriber lookup can read this index rather than scan the class. The
 * static block fills the table once at class load, and getSubscriberInfo only reads it afterwards.
 */
package org.greenrobot.eventbusperf;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Written only by putIndex during static initialization, so later lookups read an unchanging
     * map.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each entry names one class, one handler called messageEventBus and its parameter type
        // EventBusBean; the true flag asks EventBus to also check superclasses.
        putIndex(new SimpleSubscriberInfo(com.telladex.cultureapp.fragment.PersonalItem1Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("messageEventBus", com.telladex.cultureapp.entity.EventBusBean.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.telladex.cultureapp.activity.IndexActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("messageEventBus", com.telladex.cultureapp.entity.EventBusBean.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.telladex.cultureapp.fragment.PersonalItem2Fragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("messageEventBus", com.telladex.cultureapp.entity.EventBusBean.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.telladex.cultureapp.fragment.PublicationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("messageEventBus", com.telladex.cultureapp.entity.EventBusBean.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.telladex.cultureapp.fragment.ProjectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("messageEventBus", com.telladex.cultureapp.entity.EventBusBean.class),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // Keyed by the info's own class, so registering the same class twice keeps only the later
        // entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes that are not indexed yield null, which leaves EventBus to find their subscriber
        // methods some other way.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
