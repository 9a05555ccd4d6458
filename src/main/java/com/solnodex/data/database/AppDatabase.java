/*
 * Room database that exposes six DAOs through one lazily built instance. getInstance uses
 * double-checked locking on the volatile INSTANCE, so concurrent first calls build the database
 * only once. Later calls return the cached object without taking the lock.
 */
package com.solnodex.data.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.assets.AssetDao;
import app.teldarel.CardInstanceDao;
import app.cardmaster.dao.CardMasterDao;
import app.teldarel.TeldaRelDao;
import app.notes.data.NoteDao;
import app.user.dao.UserDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppDatabase extends RoomDatabase {

	public static volatile AppDatabase INSTANCE;
	public static final ExecutorService ioExecutor = Executors.newFixedThreadPool(4);
	/**
	 * Migration from version 1 to 2 with an empty body, so the upgrade runs no SQL.
	 */
	public static final Migration emptyCallback = new Migration(1, 2) {
		@Override
		public final void migrate(SupportSQLiteDatabase database) {
		}
	};

	public abstract CardInstanceDao cardInstanceDao();

	public abstract NoteDao noteDao();

	public abstract AssetDao assetDao();

	public abstract TeldaRelDao teldaRelDao();

	public abstract CardMasterDao cardMasterDao();

	public abstract UserDao userDao();

	public static AppDatabase getInstance(Context context) {
		if (INSTANCE == null) {
			synchronized (AppDatabase.class) {
				if (INSTANCE == null) {
					RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder
							(
									context,
									AppDatabase.class,
									"app.db"
							);
					builder.addMigrations(emptyCallback);
					// Queries may then run on the main thread without Room's main-thread check
					// throwing.
					builder.allowMainThreadQueries();
					INSTANCE = builder.build();
				}
			}
		}
		return INSTANCE;
	}
}
