/*
 * Rebuilds an ApkEntity from a Parcel for Android's Parcelable machinery. createFromParcel hands
 * off to one helper that reads every field in a fixed order and returns null if any read throws.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.money.shield.sdk.utils.QdLog;

final class ApkEntityCreator implements Parcelable.Creator<ApkEntity> {

	@Override
	public final ApkEntity[] newArray(int size) {
		return new ApkEntity[size];
	}

	/**
	 * Reads two ints, four length-prefixed strings through ApkEntity.readStringWithLength, then
	 * the version code int. Parcel reads are positional, so this order has to match the order the
	 * entity was written in, or every later field shifts. Any exception is logged and gives null
	 * rather than a half-filled entity.
	 */
	private static ApkEntity createEntity(Parcel src) {
		ApkEntity entity = null;
		try {
			entity = new ApkEntity();
			entity.result = src.readInt();
			entity.flag = src.readInt();
			entity.setPath(ApkEntity.readStringWithLength(src));
			entity.setPackageName(ApkEntity.readStringWithLength(src));
			entity.setLabel(ApkEntity.readStringWithLength(src));
			entity.setVersionName(ApkEntity.readStringWithLength(src));
			entity.setVersionCode(src.readInt());
		} catch (Exception ex) {
			QdLog.w("ApkEntity", "create entity error.", ex);
			entity = null;
		}
		return entity;
	}

	@Override
	public final ApkEntity createFromParcel(Parcel src) {
		return createEntity(src);
	}
}
