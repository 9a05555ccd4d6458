package com.solnodex.data.database;

import android.content.Context;

import app.assets.AssetDao;
import app.teldarel.CardInstanceDao;
import app.cardmaster.dao.CardMasterDao;
import app.teldarel.TeldaRelDao;
import app.notes.data.NoteDao;
import app.user.dao.UserDao;

import bt.f0_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import t7.k_2;

public abstract class AppDatabase extends k_2 {

	/**
	 * volatile lets other threads see a fully built instance under double-checked locking.
	 */
	public static volatile AppDatabase INSTANCE;
	/**
	 * Four threads, created at class load, are shared by every caller.
	 */
	public static final ExecutorService ioExecutor = Executors.newFixedThreadPool(4);
	public static final u7.a_2 emptyCallback = new u7.a_2(1, 2) {
		@Override
		public final void a(a8.b_2 database) {
		}
	};

	public abstract CardInstanceDao cardInstanceDao();

	/**
	 * Each DAO is chosen by its return type, not by the method name.
	 */
	public abstract NoteDao jobDao();

	public abstract AssetDao assetDao();

	public abstract TeldaRelDao certificateDao();

	public abstract CardMasterDao teldaRelDao();

	public abstract UserDao messageDao();

	public static AppDatabase getInstance(Context context) {
		// The unlocked check skips locking once INSTANCE exists.
		if (INSTANCE == null) {
			synchronized (AppDatabase.class) {
				// This second check stops two threads that passed the first check from both
				// building an instance.
				if (INSTANCE == null) {
					k_2.a_2 builder = f0_2.b
							(
									context,
									AppDatabase.class,
									"app.db"
							);
					builder.a(emptyCallback);
					builder.j = true;
					INSTANCE = (AppDatabase) builder.b();
				}
			}
		}
		return INSTANCE;
	}
}
