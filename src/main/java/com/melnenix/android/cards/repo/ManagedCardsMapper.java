/*
 * Bundles unrelated single-method callbacks in one class. As an RxJava Function it maps an entity
 * list to a Publisher of model lists for CardMasterRepository's Flowable read.
 */
package com.melnenix.android.cards.repo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.yandex.div.internal.parser.ValueValidator;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import org.spongycastle.asn1.ASN1TaggedObject;

public final class ManagedCardsMapper implements Function, ValueValidator, lk.e_2.a_2 {
    @Override
    public Object apply(Object source) {
        return CardMasterRepository.mapManagedCardsFlowable((List) source);
    }

    @Override
    public boolean isValid(Object value) {
        // Unboxing makes a null value throw NullPointerException, and zero counts as valid.
        return ((Long) value).longValue() >= 0L;
    }

    @Override
    public String a(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Returns an empty string when the app info is missing.
        return appInfo != null ? String.valueOf(appInfo.minSdkVersion) : "";
    }

    public static String appendTagNo(ASN1TaggedObject source, StringBuilder builder) {
        builder.append(source.getTagNo());
        return builder.toString();
    }
}
