/*
 * Indexes a collection of beans by a key that a FieldGetter pulls from each one. groupByUnique
 * maps each key to one bean and fails on a repeated key; groupBy collects every bean with the same
 * key into a list.
 */
package com.bralavan.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WJCollections {

    private WJCollections() {

    }

    /**
     * @param beanCollection
     * @param fieldGetter
     * @return Map<K, T>
     */
    public static <K, T> Map<K, T> groupByUnique(Collection<T> beanCollection, FieldGetter<K, T> fieldGetter) {
        // A null or empty input gives a new empty mutable map, never null.
        if (beanCollection == null || beanCollection.isEmpty()) {
            return new HashMap<K, T>(0);
        }

        Map<K, T> map = new HashMap<K, T>(beanCollection.size());
        for (T bean : beanCollection) {
            K k = fieldGetter.get(bean);
            // Throws when the key already maps to a non-null bean; e.g. two beans with id 7 stop
            // the loop at the second.
            if (map.get(k) != null) {
                throw new RuntimeException("groupByUnique by field, but is not unique.");
            }
            map.put(k, bean);
        }
        return map;
    }

    /**
     * @param beanCollection
     * @param fieldGetter
     * @return Map<K, List < T>>
     */
    public static <K, T> Map<K, List<T>> groupBy(Collection<T> beanCollection, FieldGetter<K, T> fieldGetter) {
        // A null or empty input returns an empty map rather than null.
        if (beanCollection == null || beanCollection.isEmpty()) {
            return new HashMap<K, List<T>>(0);
        }

        Map<K, List<T>> map = new HashMap<K, List<T>>(beanCollection.size());
        for (T bean : beanCollection) {
            K k = fieldGetter.get(bean);

            // The first bean with a key creates its list; later ones append, so each list keeps
            // the collection's iteration order.
            List<T> tempList = map.get(k);
            if (tempList == null) {
                tempList = new ArrayList<T>();
                map.put(k, tempList);
            }

            tempList.add(bean);
        }
        return map;
    }
}
