package app.cardmaster.dao;

import android.database.Cursor;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;
import com.solnodex.data.database.AppDatabase_Impl;

import converters.Converters;

import e0.q0_2;

import app.text2.p_2;

import t7.m_2;
import t7.r_2;
import t7.s_2;

public final class CardMasterDao2 extends CardMasterDao {
    public final AppDatabase_Impl database;
    public final Converters converter = new Converters();
    public final CardMasterInsertOrIgnoreAdapter insertAdapter_;
    public final CardMasterUpdateAdapter deleteAdapter;
    public final CardMasterDeleteAllQuery clearStatement;
    public CardMasterDao2(AppDatabase_Impl database) {
        this.database = database;
        new CardMasterInsertOrAbortAdapter(this, database);
        this.insertAdapter_ = new CardMasterInsertOrIgnoreAdapter(this, database);
        this.deleteAdapter = new CardMasterUpdateAdapter(this, database);
        this.clearStatement = new CardMasterDeleteAllQuery(database);
        new CardMasterDeleteByIdQuery(database);
    }

    @Override
    public long insertAndGetId(CardMasterEntity entity) {
        this.database.b();
        this.database.c();
        long id;
        try {
            CardMasterInsertOrIgnoreAdapter adapter = this.insertAdapter_;
            z7.f_2 statement = adapter.a();
            try {
                adapter.e(statement, entity);
                id = statement.L();
            } finally {
                adapter.d(statement);
            }
            this.database.o();
        } finally {
            this.database.k();
        }
        return id;
    }

    @Override
    public int update(CardMasterEntity entity) {
        this.database.b();
        this.database.c();
        int count;
        try {
            count = this.deleteAdapter.f(entity);
            this.database.o();
        } finally {
            this.database.k();
        }
        return count;
    }

    @Override
    public void clearAll() {
        this.database.b();
        z7.f_2 clearStatement = this.clearStatement.a();
        this.database.c();
        try {
            clearStatement.l();
            this.database.o();
        } finally {
            this.database.k();
            this.clearStatement.d(clearStatement);
        }
    }

    @Override
    public CardMasterEntity findById(String id) {
        m_2 _statement = m_2.c(1, "select * from CardMasterEntity Where id = (?)");
        if (id == null) {
            _statement.g0(1);
        } else {
            _statement.N(1, id);
        }
        database.b();
        Cursor cursor = p_2.e(database, _statement, false);
        CardMasterEntity entity;
        try {
            int idIndex = q0_2.c(cursor, "");
            int nameIndex = q0_2.c(cursor, "Name");
            int descriptionIndex = q0_2.c(cursor, "Description");
            int iconUrlIndex = q0_2.c(cursor, "IconUrl");
            int iconRawIndex = q0_2.c(cursor, "IconRaw");
            int backgroundColorIndex = q0_2.c(cursor, "DisplaySettingsBackgroundColor");
            int countryCodeIndex = q0_2.c(cursor, "CountryCode");
            int instancesCountIndex = q0_2.c(cursor, "CardInstancesCount");
            int typeIndex = q0_2.c(cursor, "Type");
            int organizationIdIndex = q0_2.c(cursor, "OrganizationID");
            int iconAttachmentIdIndex = q0_2.c(cursor, "IconAttachmentID");
            int categoriesIndex = q0_2.c(cursor, "Categories");
            int permissionsIndex = q0_2.c(cursor, "Permissions");
            int entityRecordIndex = q0_2.c(cursor, "EntityRecord");
            int rolesIndex = q0_2.c(cursor, "Roles");
            int issueOriginIndex = q0_2.c(cursor, "IssueOrigin");
            int metadataIndex = q0_2.c(cursor, "Metadata");
            if (cursor.moveToFirst()) {
                entity = new CardMasterEntity();
                entity.id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                entity.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                entity.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                entity.iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                entity.iconRaw = cursor.isNull(iconRawIndex) ? null : cursor.getString(iconRawIndex);
                entity.displaySettingsBackgroundColor = cursor.isNull(backgroundColorIndex) ? null : cursor.getString(backgroundColorIndex);
                entity.countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                if (cursor.isNull(instancesCountIndex)) {
                    entity.cardInstancesCount = null;
                } else {
                    entity.cardInstancesCount = cursor.getInt(instancesCountIndex);
                }
                if (cursor.isNull(typeIndex)) {
                    entity.type = null;
                } else {
                    entity.type = cursor.getInt(typeIndex);
                }
                entity.organizationId = cursor.isNull(organizationIdIndex) ? null : cursor.getString(organizationIdIndex);
                entity.iconAttachmentId = cursor.isNull(iconAttachmentIdIndex) ? null : cursor.getString(iconAttachmentIdIndex);
                entity.categories = Converters.fromString(cursor.isNull(categoriesIndex) ? null : cursor.getString(categoriesIndex));
                entity.permissions = Converters.fromString(cursor.isNull(permissionsIndex) ? null : cursor.getString(permissionsIndex));
                entity.entityRecord = cursor.isNull(entityRecordIndex) ? null : cursor.getString(entityRecordIndex);
                entity.roles = Converters.fromString(cursor.isNull(rolesIndex) ? null : cursor.getString(rolesIndex));
                if (cursor.isNull(issueOriginIndex)) {
                    entity.issueOrigin = null;
                } else {
                    entity.issueOrigin = cursor.getInt(issueOriginIndex);
                }
                entity.metadata = cursor.isNull(metadataIndex) ? null : cursor.getString(metadataIndex);
            } else {
                entity = null;
            }
        } finally {
            cursor.close();
            _statement.release();
        }
        return entity;
    }

    @Override
    public qs.f_2 observeAll() {
        m_2 _statement = m_2.c(0, "select * from CardMasterEntity Where '2' in (Roles)");
        return s_2.a(this.database, new String[]{"CardMasterEntity"},
                new CardMastersQueryCallable(this, _statement));
    }

    @Override
    public ts.a_2 getInsertionAdapter() {
        m_2 statement = m_2.c(0, "select * from CardMasterEntity");
        r_2 source = new r_2(new CardMastersReadCallable(this, statement));
        return new ts.a_2<>(source);
    }

    @Override
    public ts.a_2 getUpdateAdapter() {
        m_2 statement = m_2.c(0, "select * from CardMasterEntity Where '2' in (Roles)");
        r_2 source = new r_2(new CardMastersFetchCallable(this, statement));
        return new ts.a_2<>(source);
    }
}
