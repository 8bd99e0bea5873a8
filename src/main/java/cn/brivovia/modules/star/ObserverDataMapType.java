/*
 * Carries the generic type Map<String, String> through fastjson's TypeReference, so that
 * LoadDataTask can parse stored JSON into string-to-string maps.
 */
package cn.brivovia.modules.star;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

final class ObserverDataMapType extends TypeReference<Map<String, String>> {
    final StarNotificationCenter center;

    ObserverDataMapType(StarNotificationCenter ethis) {
        center = ethis;
    }
}
