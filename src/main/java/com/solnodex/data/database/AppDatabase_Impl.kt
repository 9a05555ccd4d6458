/*
 * Implements AppDatabase on Room. It creates, checks and empties a fourteen-table SQLite schema at
 * version 2 and hands out six DAOs that are built on first use. createOpenHelper wraps a
 * RoomOpenHelper delegate whose hooks Room drives: createAllTables for a new file, dropAllTables
 * for a destructive migration, onValidateSchema after creation or migration, and onOpen on every
 * open, which stores the connection and starts change tracking. The same table list appears in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * and all five lists must change together. The hash inserted into room_master_table must equal the
 * identity hash passed to RoomOpenHelper.
 */
package com.solnodex.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.assets.AssetDao
import app.assets.AssetDaoImpl
import app.teldarel.CardInstanceDao
import app.teldarel.CardInstanceDaoImpl
import app.teldarel.TeldaRelDao
import app.teldarel.TeldaRelDaoImpl
import app.cardmaster.dao.CardMasterDao
import app.cardmaster.dao.CardMasterDaoImpl
import app.notes.data.NoteDao
import app.notes.data.NoteDaoImpl
import app.user.dao.UserDao
import app.user.dao.UserDaoImpl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Suppress only affects warnings at build time; it has no effect on how the database behaves when
 * the app runs.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Each DAO field is a Kotlin lazy, so its object is created on the first call to the matching
     * accessor and reused after that. The default lazy mode synchronizes the initializer, so two
     * threads making the first call together still get one instance. Every DAO is constructed with
     * this database instance.
     */
    private val _userDao: Lazy<UserDao> = lazy {
        UserDaoImpl(this)
    }

    /**
     * Backs cardMasterDao(). No CardMasterDaoImpl exists until that accessor is first called, so
     * creating the database does not create DAOs.
     */
    private val _cardMasterDao: Lazy<CardMasterDao> = lazy {
        CardMasterDaoImpl(this)
    }

    /**
     * Backs cardInstanceDao(). The field type is the interface, so callers never see which
     * implementation class sits behind it.
     */
    private val _cardInstanceDao: Lazy<CardInstanceDao> = lazy {
        CardInstanceDaoImpl(this)
    }

    /**
     * Backs teldaRelDao(). Like the other DAO fields, it is built from this instance and lives as
     * long as the database object does.
     */
    private val _teldaRelDao: Lazy<TeldaRelDao> = lazy {
        TeldaRelDaoImpl(this)
    }

    /**
     * Backs noteDao().
     */
    private val _noteDao: Lazy<NoteDao> = lazy {
        NoteDaoImpl(this)
    }

    /**
     * Backs assetDao(). Six DAOs are exposed in total, while the schema below holds fourteen
     * tables.
     */
    private val _assetDao: Lazy<AssetDao> = lazy {
        AssetDaoImpl(this)
    }

    /**
     * Returns the helper that owns the SQLite file. Every open of that file passes through the
     * RoomOpenHelper callback built here, so creation, migration checks, validation and onOpen all
     * finish before any DAO query gets a connection.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Delegate(2) declares the schema version this code expects. If the file is at another
        // version, migrations run first, and onValidateSchema must then pass. The first string
        // after the delegate is the expected identity hash. It must match the value
        // createAllTables writes into room_master_table, or Room rejects the file when it opens.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
                RoomOpenHelper.Delegate(2) {
            // Runs for a brand-new file and again right after dropAllTables during a destructive
            // migration. IF NOT EXISTS lets a re-run skip tables that are already there. Every
            // column name, type and NOT NULL here must match onValidateSchema exactly; otherwise a
            // file this method has just created fails validation at once.
            public override fun createAllTables(connection: SupportSQLiteDatabase) {
                // CertificateEntity is keyed by SerialNumber. CertificateType and
                // CertificateStatus are NOT NULL without defaults, so an insert that omits either
                // fails with a constraint error. DataRaw and PublicKey are the only BLOB columns
                // in the whole schema.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CertificateEntity` (`SerialNumber` TEXT NOT NULL, `EntityID` TEXT, `Data` TEXT, `DataRaw` BLOB, `CertificateType` INTEGER NOT NULL, `CertificateStatus` INTEGER NOT NULL, `AddedDate` INTEGER, `SubjectName` TEXT, `NotBefore` INTEGER, `NotAfter` INTEGER, `PublicKey` BLOB, `Signature` TEXT, `Issuer` TEXT, `KeyAlias` TEXT, `Metadata` TEXT, PRIMARY KEY(`SerialNumber`))")
                // UserEntity is the only table whose key is an INTEGER. Because the declared type
                // is exactly INTEGER, SQLite treats id as the rowid alias. Type and State are NOT
                // NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER NOT NULL, `FirstName` TEXT, `LastName` TEXT, `Email` TEXT, `ProfilePictureURL` TEXT, `Type` INTEGER NOT NULL, `State` INTEGER NOT NULL, `Metadata` TEXT, PRIMARY KEY(`id`))")
                // Only Id is NOT NULL here; every other column, including INTEGER columns such as
                // Synced and IsFavorite, may hold null. The colour column is spelled
                // DisplaySettings_BackgroundColor, while CardMasterEntity uses
                // DisplaySettingsBackgroundColor. Keep each spelling exactly as it is, because
                // validation matches names character for character.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CardInstanceEntity` (`Id` TEXT NOT NULL, `SecId` TEXT, `CardMasterId` TEXT, `CardOwnerId` TEXT, `Expiry` TEXT, `Synced` INTEGER, `SharingAllowed` INTEGER, `SharingMaxLevel` INTEGER, `ProtocolType` INTEGER, `ProtocolVersion` TEXT, `Envelope` TEXT, `Certificates` TEXT, `Signature` TEXT, `Name` TEXT, `IconUrl` TEXT, `IconRaw` TEXT, `DisplaySettings_BackgroundColor` TEXT, `Categories` TEXT, `IsFavorite` INTEGER, `IssueOrigin` INTEGER, `Status` INTEGER, `Type` INTEGER, `Metadata` TEXT, PRIMARY KEY(`Id`))")
                // CardInstancesCount is a stored column, not derived from CardInstanceEntity.
                // Nothing in this class updates it when instance rows are added or removed.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CardMasterEntity` (`Id` TEXT NOT NULL, `Name` TEXT, `Description` TEXT, `IconUrl` TEXT, `IconRaw` TEXT, `DisplaySettingsBackgroundColor` TEXT, `CountryCode` TEXT, `CardInstancesCount` INTEGER, `Type` INTEGER, `OrganizationID` TEXT, `IconAttachmentID` TEXT, `Categories` TEXT, `Permissions` TEXT, `EntityRecord` TEXT, `Roles` TEXT, `IssueOrigin` INTEGER, `Metadata` TEXT, PRIMARY KEY(`Id`))")
                // OrganizationEntity has no NOT NULL column besides Id. Like CardMasterEntity, it
                // has IconAttachmentID, IconRaw, CountryCode, IssueOrigin, Type and EntityRecord.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `OrganizationEntity` (`Id` TEXT NOT NULL, `Name` TEXT, `IconAttachmentID` TEXT, `IconRaw` TEXT, `CountryCode` TEXT, `IssueOrigin` INTEGER, `Type` INTEGER, `EntityRecord` TEXT, `Metadata` TEXT, PRIMARY KEY(`Id`))")
                // TeldaRelEntity refers to card instances only through the plain text columns
                // CardInstanceId and CardInstanceIdSec. No table in this schema declares a foreign
                // key, so deleting a CardInstanceEntity row leaves matching rows here untouched.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TeldaRelEntity` (`UID` TEXT NOT NULL, `CardInstanceId` TEXT, `CardInstanceIdSec` TEXT, `RepresentationType` INTEGER, `RepresentationSubType` TEXT, `Protocol` INTEGER, `Value` TEXT, `Metadata` TEXT, PRIMARY KEY(`UID`))")
                // NoteEntity stores LastModifiedDate as INTEGER and links to a card instance only
                // by the text in CardInstanceId.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `NoteEntity` (`UID` TEXT NOT NULL, `Content` TEXT, `CardInstanceId` TEXT, `LastModifiedDate` INTEGER, `Metadata` TEXT, PRIMARY KEY(`UID`))")
                // MessageEntity keeps time in two columns of different types: SentDate is TEXT and
                // Date is INTEGER. Ordering by SentDate therefore compares strings, while ordering
                // by Date compares numbers.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`Id` TEXT NOT NULL, `Content` TEXT, `AttachmentId` TEXT, `AttachmentURL` TEXT, `IconThumbnailURL` TEXT, `Type` INTEGER, `Status` INTEGER, `SentDate` TEXT, `Date` INTEGER, `SenderName` TEXT, `SenderType` INTEGER, `SenderId` TEXT, `RecipientType` INTEGER, `RecipientId` TEXT, `CardInstanceId` TEXT, `CardMasterId` TEXT, `Metadata` TEXT, PRIMARY KEY(`Id`))")
                // MemberEntity carries both CardInstanceID and LocalCardInstanceID, and all of its
                // columns except UID are nullable.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `MemberEntity` (`UID` TEXT NOT NULL, `CardInstanceID` TEXT, `LocalCardInstanceID` TEXT, `UserID` TEXT, `CardMasterID` TEXT, `Name` TEXT, `ProfileName` TEXT, `PhoneNumber` TEXT, `Status` INTEGER, `Token` TEXT, `Metadata` TEXT, PRIMARY KEY(`UID`))")
                // IsAdminApp is the only NOT NULL column in AppEntity besides Id, so every insert
                // must provide a value for it.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AppEntity` (`Id` TEXT NOT NULL, `Type` INTEGER, `Name` TEXT, `Description` TEXT, `NameLocale` TEXT, `DescriptionLocale` TEXT, `IconAttachmentID` TEXT, `JSSnippet` TEXT, `IsAdminApp` INTEGER NOT NULL, `ParentAppID` TEXT, `CardMasterID` TEXT, `AppURL` TEXT, `Metadata` TEXT, PRIMARY KEY(`Id`))")
                // AssetEntity points at its owner through EntityID and EntityType. No constraint
                // ties these to any other table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AssetEntity` (`Id` TEXT NOT NULL, `EntityID` TEXT, `EntityType` INTEGER, `MIMEType` TEXT, `Type` INTEGER, `Metadata` TEXT, PRIMARY KEY(`Id`))")
                // This table is named ScheduledJob, without the Entity suffix the other tables
                // use. The drop, validation, tracker and clear steps all use this exact name.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ScheduledJob` (`UID` TEXT NOT NULL, `Type` INTEGER, `SchedulingType` INTEGER, `State` INTEGER, `Content` TEXT, `LastTransit` INTEGER, `Metadata` TEXT, PRIMARY KEY(`UID`))")
                // CardInstanceShareEntity is the only table in which every column is NOT NULL.
                // Each insert must supply all twelve values, Metadata and Expiry included, and a
                // single null aborts the row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CardInstanceShareEntity` (`Id` TEXT NOT NULL, `CardParentId` TEXT NOT NULL, `CardMasterId` TEXT NOT NULL, `Token` TEXT NOT NULL, `SharingId` TEXT NOT NULL, `ContactName` TEXT NOT NULL, `ContactUid` TEXT NOT NULL, `UserId` TEXT NOT NULL, `LocalCardInstanceId` TEXT NOT NULL, `ShareDate` TEXT NOT NULL, `Expiry` TEXT NOT NULL, `Metadata` TEXT NOT NULL, PRIMARY KEY(`Id`))")
                // CardMemberRepresentationEntity has the same representation columns as
                // TeldaRelEntity, plus Origin and LocalCardInstanceID.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CardMemberRepresentationEntity` (`UID` TEXT NOT NULL, `CardInstanceID` TEXT, `LocalCardInstanceID` TEXT, `RepresentationType` INTEGER, `RepresentationSubType` TEXT, `Origin` INTEGER, `Protocol` INTEGER, `Value` TEXT, `Metadata` TEXT, PRIMARY KEY(`UID`))")
                // room_master_table holds the schema identity. dropAllTables never drops it and
                // clearAllTables never empties it, so the stored hash survives both.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed key 42 keeps exactly one row. When this method
                // runs again after a destructive migration, the existing row is overwritten
                // instead of a second row being added. The literal must stay identical to the
                // identity hash passed to RoomOpenHelper below.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4afd3dfe117cb68d16077e39c7c8ec57')")
            }

            // Called for a destructive migration. It drops all fourteen entity tables, losing
            // their rows, and then notifies callbacks; RoomOpenHelper then calls createAllTables
            // to rebuild the schema. room_master_table is left in place and is overwritten during
            // the rebuild.
            public override fun dropAllTables(connection: SupportSQLiteDatabase) {
                connection.execSQL("DROP TABLE IF EXISTS `CertificateEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `UserEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `CardInstanceEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `CardMasterEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `OrganizationEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `TeldaRelEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `NoteEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `MessageEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `MemberEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `AppEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `AssetEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `ScheduledJob`")
                connection.execSQL("DROP TABLE IF EXISTS `CardInstanceShareEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `CardMemberRepresentationEntity`")
                // Callbacks run in list order and each receives the same connection. A callback
                // that throws stops the ones after it, and the exception escapes from the
                // migration.
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onDestructiveMigration(connection)
                    }
                }
            }

            // Runs only for a newly created file, after the tables above exist. Callbacks here can
            // therefore seed rows into the fresh schema. An existing file that is simply reopened
            // skips this hook.
            public override fun onCreate(connection: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onCreate(connection)
                    }
                }
            }

            public override fun onOpen(connection: SupportSQLiteDatabase) {
                // Storing the connection first gives the base class a live database before the
                // tracker starts and before any onOpen callback issues a query through it.
                mDatabase = connection
                // Change tracking is initialised on this connection before user callbacks run, so
                // the tracker is ready whenever a callback first touches the tables.
                internalInitInvalidationTracker(connection)
                if (mCallbacks != null) {
                    for (_i in mCallbacks!!.indices) {
                        mCallbacks!![_i].onOpen(connection)
                    }
                }
            }

            // Runs before any migration step on an existing file and removes Room's FTS sync
            // triggers from the connection. None of the fourteen tables created here is an FTS
            // table.
            public override fun onPreMigrate(connection: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(connection)
            }

            // Builds the expected description of each of the fourteen tables, reads the live one,
            // and compares the two in the same order as createAllTables. The first mismatch
            // returns false with an Expected/Found report, and the remaining tables are not
            // checked. RoomOpenHelper refuses to open the file on a false result. True comes back
            // only when all fourteen tables match.
            public override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The capacity of 15 equals CertificateEntity's column count and only sizes the
                // map. In each Column, the boolean is the not-null flag and the following number
                // is the column's position in the primary key. For example, SerialNumber is TEXT,
                // not null, position 1, while every other column has position 0 and is outside the
                // key.
                val _columnsCertificateEntity: MutableMap<String, TableInfo.Column> = HashMap(15)
                _columnsCertificateEntity.put("SerialNumber", TableInfo.Column("SerialNumber", "TEXT", true, 1, null, 1))
                _columnsCertificateEntity.put("EntityID", TableInfo.Column("EntityID", "TEXT", false, 0, null, 1))
                _columnsCertificateEntity.put("Data", TableInfo.Column("Data", "TEXT", false, 0, null, 1))
                _columnsCertificateEntity.put("DataRaw", TableInfo.Column("DataRaw", "BLOB", false, 0, null, 1))
                // CertificateType and CertificateStatus carry true for not-null to mirror their
                // NOT NULL in createAllTables. Changing nullability in only one of the two places
                // makes this comparison fail.
                _columnsCertificateEntity.put("CertificateType", TableInfo.Column("CertificateType", "INTEGER", true, 0, null, 1))
                _columnsCertificateEntity.put("CertificateStatus", TableInfo.Column("CertificateStatus", "INTEGER", true, 0, null, 1))
                _columnsCertificateEntity.put("AddedDate", TableInfo.Column("AddedDate", "INTEGER", false, 0, null, 1))
                _columnsCertificateEntity.put("SubjectName", TableInfo.Column("SubjectName", "TEXT", false, 0, null, 1))
                _columnsCertificateEntity.put("NotBefore", TableInfo.Column("NotBefore", "INTEGER", false, 0, null, 1))
                _columnsCertificateEntity.put("NotAfter", TableInfo.Column("NotAfter", "INTEGER", false, 0, null, 1))
                _columnsCertificateEntity.put("PublicKey", TableInfo.Column("PublicKey", "BLOB", false, 0, null, 1))
                _columnsCertificateEntity.put("Signature", TableInfo.Column("Signature", "TEXT", false, 0, null, 1))
                _columnsCertificateEntity.put("Issuer", TableInfo.Column("Issuer", "TEXT", false, 0, null, 1))
                _columnsCertificateEntity.put("KeyAlias", TableInfo.Column("KeyAlias", "TEXT", false, 0, null, 1))
                _columnsCertificateEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                // The foreign-key and index sets are empty, so the live table must have no foreign
                // keys and no indices. Adding an index through SQL without listing it here makes
                // validation fail.
                val _foreignKeysCertificateEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesCertificateEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoCertificateEntity: TableInfo = TableInfo("CertificateEntity", _columnsCertificateEntity, _foreignKeysCertificateEntity, _indicesCertificateEntity)
                // read inspects the table as it actually exists in the file, so a missing table or
                // a column added by hand cannot match the expected description.
                val _existingCertificateEntity: TableInfo = read(connection, "CertificateEntity")
                if (!_infoCertificateEntity.equals(_existingCertificateEntity)) {
                    // The message names the table and its entity class, then prints both
                    // descriptions, so the differing column shows up when Expected and Found are
                    // compared.
                    return RoomOpenHelper.ValidationResult(false, "CertificateEntity(com.solnodex.data.certificates.entities.CertificateEntity).\n Expected:\n" + _infoCertificateEntity + "\n Found:\n" + _existingCertificateEntity)
                }
                val _columnsUserEntity: MutableMap<String, TableInfo.Column> = HashMap(8)
                // id is INTEGER, not null and key position 1, matching the rowid-aliased key in
                // the CREATE statement.
                _columnsUserEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsUserEntity.put("FirstName", TableInfo.Column("FirstName", "TEXT", false, 0, null, 1))
                _columnsUserEntity.put("LastName", TableInfo.Column("LastName", "TEXT", false, 0, null, 1))
                _columnsUserEntity.put("Email", TableInfo.Column("Email", "TEXT", false, 0, null, 1))
                _columnsUserEntity.put("ProfilePictureURL", TableInfo.Column("ProfilePictureURL", "TEXT", false, 0, null, 1))
                // Type and State are the only not-null columns in UserEntity apart from id.
                _columnsUserEntity.put("Type", TableInfo.Column("Type", "INTEGER", true, 0, null, 1))
                _columnsUserEntity.put("State", TableInfo.Column("State", "INTEGER", true, 0, null, 1))
                _columnsUserEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysUserEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesUserEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoUserEntity: TableInfo = TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity)
                val _existingUserEntity: TableInfo = read(connection, "UserEntity")
                if (!_infoUserEntity.equals(_existingUserEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "UserEntity(com.solnodex.data.user.entity.UserEntity).\n Expected:\n" + _infoUserEntity + "\n Found:\n" + _existingUserEntity)
                }
                // CardInstanceEntity has 23 columns. Only Id is not null and in the key; the other
                // 22 are nullable with position 0.
                val _columnsCardInstanceEntity: MutableMap<String, TableInfo.Column> = HashMap(23)
                _columnsCardInstanceEntity.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
                _columnsCardInstanceEntity.put("SecId", TableInfo.Column("SecId", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("CardMasterId", TableInfo.Column("CardMasterId", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("CardOwnerId", TableInfo.Column("CardOwnerId", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("Expiry", TableInfo.Column("Expiry", "TEXT", false, 0, null, 1))
                // Synced, SharingAllowed and IsFavorite are nullable INTEGER columns, so code that
                // reads them has to handle null as well as numbers.
                _columnsCardInstanceEntity.put("Synced", TableInfo.Column("Synced", "INTEGER", false, 0, null, 1))
                _columnsCardInstanceEntity.put("SharingAllowed", TableInfo.Column("SharingAllowed", "INTEGER", false, 0, null, 1))
                _columnsCardInstanceEntity.put("SharingMaxLevel", TableInfo.Column("SharingMaxLevel", "INTEGER", false, 0, null, 1))
                _columnsCardInstanceEntity.put("ProtocolType", TableInfo.Column("ProtocolType", "INTEGER", false, 0, null, 1))
                _columnsCardInstanceEntity.put("ProtocolVersion", TableInfo.Column("ProtocolVersion", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("Envelope", TableInfo.Column("Envelope", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("Certificates", TableInfo.Column("Certificates", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("Signature", TableInfo.Column("Signature", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("Name", TableInfo.Column("Name", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("IconUrl", TableInfo.Column("IconUrl", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("IconRaw", TableInfo.Column("IconRaw", "TEXT", false, 0, null, 1))
                // This name keeps the underscore used in the CREATE statement. The
                // CardMasterEntity check further down uses the spelling without it.
                _columnsCardInstanceEntity.put("DisplaySettings_BackgroundColor", TableInfo.Column("DisplaySettings_BackgroundColor", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("Categories", TableInfo.Column("Categories", "TEXT", false, 0, null, 1))
                _columnsCardInstanceEntity.put("IsFavorite", TableInfo.Column("IsFavorite", "INTEGER", false, 0, null, 1))
                _columnsCardInstanceEntity.put("IssueOrigin", TableInfo.Column("IssueOrigin", "INTEGER", false, 0, null, 1))
                _columnsCardInstanceEntity.put("Status", TableInfo.Column("Status", "INTEGER", false, 0, null, 1))
                _columnsCardInstanceEntity.put("Type", TableInfo.Column("Type", "INTEGER", false, 0, null, 1))
                _columnsCardInstanceEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysCardInstanceEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesCardInstanceEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoCardInstanceEntity: TableInfo = TableInfo("CardInstanceEntity", _columnsCardInstanceEntity, _foreignKeysCardInstanceEntity, _indicesCardInstanceEntity)
                val _existingCardInstanceEntity: TableInfo = read(connection, "CardInstanceEntity")
                if (!_infoCardInstanceEntity.equals(_existingCardInstanceEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "CardInstanceEntity(com.solnodex.data.cardinstance.entities.CardInstanceEntity).\n Expected:\n" + _infoCardInstanceEntity + "\n Found:\n" + _existingCardInstanceEntity)
                }
                // CardMasterEntity has 17 columns with the same pattern: only Id is not null and
                // in the key.
                val _columnsCardMasterEntity: MutableMap<String, TableInfo.Column> = HashMap(17)
                _columnsCardMasterEntity.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
                _columnsCardMasterEntity.put("Name", TableInfo.Column("Name", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("Description", TableInfo.Column("Description", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("IconUrl", TableInfo.Column("IconUrl", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("IconRaw", TableInfo.Column("IconRaw", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("DisplaySettingsBackgroundColor", TableInfo.Column("DisplaySettingsBackgroundColor", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("CountryCode", TableInfo.Column("CountryCode", "TEXT", false, 0, null, 1))
                // CardInstancesCount is validated as a nullable INTEGER, which matches the stored,
                // non-derived column above.
                _columnsCardMasterEntity.put("CardInstancesCount", TableInfo.Column("CardInstancesCount", "INTEGER", false, 0, null, 1))
                _columnsCardMasterEntity.put("Type", TableInfo.Column("Type", "INTEGER", false, 0, null, 1))
                _columnsCardMasterEntity.put("OrganizationID", TableInfo.Column("OrganizationID", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("IconAttachmentID", TableInfo.Column("IconAttachmentID", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("Categories", TableInfo.Column("Categories", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("Permissions", TableInfo.Column("Permissions", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("EntityRecord", TableInfo.Column("EntityRecord", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("Roles", TableInfo.Column("Roles", "TEXT", false, 0, null, 1))
                _columnsCardMasterEntity.put("IssueOrigin", TableInfo.Column("IssueOrigin", "INTEGER", false, 0, null, 1))
                _columnsCardMasterEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysCardMasterEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesCardMasterEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoCardMasterEntity: TableInfo = TableInfo("CardMasterEntity", _columnsCardMasterEntity, _foreignKeysCardMasterEntity, _indicesCardMasterEntity)
                val _existingCardMasterEntity: TableInfo = read(connection, "CardMasterEntity")
                if (!_infoCardMasterEntity.equals(_existingCardMasterEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "CardMasterEntity(com.solnodex.data.cardmaster.entities.CardMasterEntity).\n Expected:\n" + _infoCardMasterEntity + "\n Found:\n" + _existingCardMasterEntity)
                }
                // OrganizationEntity has 9 columns; only Id is not null.
                val _columnsOrganizationEntity: MutableMap<String, TableInfo.Column> = HashMap(9)
                _columnsOrganizationEntity.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
                _columnsOrganizationEntity.put("Name", TableInfo.Column("Name", "TEXT", false, 0, null, 1))
                _columnsOrganizationEntity.put("IconAttachmentID", TableInfo.Column("IconAttachmentID", "TEXT", false, 0, null, 1))
                _columnsOrganizationEntity.put("IconRaw", TableInfo.Column("IconRaw", "TEXT", false, 0, null, 1))
                _columnsOrganizationEntity.put("CountryCode", TableInfo.Column("CountryCode", "TEXT", false, 0, null, 1))
                _columnsOrganizationEntity.put("IssueOrigin", TableInfo.Column("IssueOrigin", "INTEGER", false, 0, null, 1))
                _columnsOrganizationEntity.put("Type", TableInfo.Column("Type", "INTEGER", false, 0, null, 1))
                _columnsOrganizationEntity.put("EntityRecord", TableInfo.Column("EntityRecord", "TEXT", false, 0, null, 1))
                _columnsOrganizationEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysOrganizationEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesOrganizationEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoOrganizationEntity: TableInfo = TableInfo("OrganizationEntity", _columnsOrganizationEntity, _foreignKeysOrganizationEntity, _indicesOrganizationEntity)
                val _existingOrganizationEntity: TableInfo = read(connection, "OrganizationEntity")
                if (!_infoOrganizationEntity.equals(_existingOrganizationEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "OrganizationEntity(com.solnodex.data.organizations.entities.OrganizationEntity).\n Expected:\n" + _infoOrganizationEntity + "\n Found:\n" + _existingOrganizationEntity)
                }
                // TeldaRelEntity has 8 columns. Its shape must keep matching the CREATE statement
                // even though CardMemberRepresentationEntity has similar columns.
                val _columnsTeldaRelEntity: MutableMap<String, TableInfo.Column> = HashMap(8)
                _columnsTeldaRelEntity.put("UID", TableInfo.Column("UID", "TEXT", true, 1, null, 1))
                _columnsTeldaRelEntity.put("CardInstanceId", TableInfo.Column("CardInstanceId", "TEXT", false, 0, null, 1))
                _columnsTeldaRelEntity.put("CardInstanceIdSec", TableInfo.Column("CardInstanceIdSec", "TEXT", false, 0, null, 1))
                _columnsTeldaRelEntity.put("RepresentationType", TableInfo.Column("RepresentationType", "INTEGER", false, 0, null, 1))
                _columnsTeldaRelEntity.put("RepresentationSubType", TableInfo.Column("RepresentationSubType", "TEXT", false, 0, null, 1))
                _columnsTeldaRelEntity.put("Protocol", TableInfo.Column("Protocol", "INTEGER", false, 0, null, 1))
                _columnsTeldaRelEntity.put("Value", TableInfo.Column("Value", "TEXT", false, 0, null, 1))
                _columnsTeldaRelEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysTeldaRelEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesTeldaRelEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoTeldaRelEntity: TableInfo = TableInfo("TeldaRelEntity", _columnsTeldaRelEntity, _foreignKeysTeldaRelEntity, _indicesTeldaRelEntity)
                val _existingTeldaRelEntity: TableInfo = read(connection, "TeldaRelEntity")
                if (!_infoTeldaRelEntity.equals(_existingTeldaRelEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "TeldaRelEntity(com.solnodex.data.cardinstance.entities.TeldaRelEntity).\n Expected:\n" + _infoTeldaRelEntity + "\n Found:\n" + _existingTeldaRelEntity)
                }
                // NoteEntity has 5 columns; only UID is not null.
                val _columnsNoteEntity: MutableMap<String, TableInfo.Column> = HashMap(5)
                _columnsNoteEntity.put("UID", TableInfo.Column("UID", "TEXT", true, 1, null, 1))
                _columnsNoteEntity.put("Content", TableInfo.Column("Content", "TEXT", false, 0, null, 1))
                _columnsNoteEntity.put("CardInstanceId", TableInfo.Column("CardInstanceId", "TEXT", false, 0, null, 1))
                _columnsNoteEntity.put("LastModifiedDate", TableInfo.Column("LastModifiedDate", "INTEGER", false, 0, null, 1))
                _columnsNoteEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysNoteEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesNoteEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoNoteEntity: TableInfo = TableInfo("NoteEntity", _columnsNoteEntity, _foreignKeysNoteEntity, _indicesNoteEntity)
                val _existingNoteEntity: TableInfo = read(connection, "NoteEntity")
                if (!_infoNoteEntity.equals(_existingNoteEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "NoteEntity(com.solnodex.data.notes.entities.NoteEntity).\n Expected:\n" + _infoNoteEntity + "\n Found:\n" + _existingNoteEntity)
                }
                // MessageEntity has 17 columns, all nullable except Id.
                val _columnsMessageEntity: MutableMap<String, TableInfo.Column> = HashMap(17)
                _columnsMessageEntity.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
                _columnsMessageEntity.put("Content", TableInfo.Column("Content", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("AttachmentId", TableInfo.Column("AttachmentId", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("AttachmentURL", TableInfo.Column("AttachmentURL", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("IconThumbnailURL", TableInfo.Column("IconThumbnailURL", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("Type", TableInfo.Column("Type", "INTEGER", false, 0, null, 1))
                _columnsMessageEntity.put("Status", TableInfo.Column("Status", "INTEGER", false, 0, null, 1))
                // SentDate is checked as TEXT and Date, two lines below, as INTEGER. Swapping
                // either type affinity breaks the match with existing files.
                _columnsMessageEntity.put("SentDate", TableInfo.Column("SentDate", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("Date", TableInfo.Column("Date", "INTEGER", false, 0, null, 1))
                _columnsMessageEntity.put("SenderName", TableInfo.Column("SenderName", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("SenderType", TableInfo.Column("SenderType", "INTEGER", false, 0, null, 1))
                _columnsMessageEntity.put("SenderId", TableInfo.Column("SenderId", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("RecipientType", TableInfo.Column("RecipientType", "INTEGER", false, 0, null, 1))
                _columnsMessageEntity.put("RecipientId", TableInfo.Column("RecipientId", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("CardInstanceId", TableInfo.Column("CardInstanceId", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("CardMasterId", TableInfo.Column("CardMasterId", "TEXT", false, 0, null, 1))
                _columnsMessageEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysMessageEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesMessageEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoMessageEntity: TableInfo = TableInfo("MessageEntity", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity)
                val _existingMessageEntity: TableInfo = read(connection, "MessageEntity")
                if (!_infoMessageEntity.equals(_existingMessageEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "MessageEntity(com.solnodex.data.messages.entities.MessageEntity).\n Expected:\n" + _infoMessageEntity + "\n Found:\n" + _existingMessageEntity)
                }
                // MemberEntity has 11 columns; only UID is not null.
                val _columnsMemberEntity: MutableMap<String, TableInfo.Column> = HashMap(11)
                _columnsMemberEntity.put("UID", TableInfo.Column("UID", "TEXT", true, 1, null, 1))
                _columnsMemberEntity.put("CardInstanceID", TableInfo.Column("CardInstanceID", "TEXT", false, 0, null, 1))
                _columnsMemberEntity.put("LocalCardInstanceID", TableInfo.Column("LocalCardInstanceID", "TEXT", false, 0, null, 1))
                _columnsMemberEntity.put("UserID", TableInfo.Column("UserID", "TEXT", false, 0, null, 1))
                _columnsMemberEntity.put("CardMasterID", TableInfo.Column("CardMasterID", "TEXT", false, 0, null, 1))
                _columnsMemberEntity.put("Name", TableInfo.Column("Name", "TEXT", false, 0, null, 1))
                _columnsMemberEntity.put("ProfileName", TableInfo.Column("ProfileName", "TEXT", false, 0, null, 1))
                _columnsMemberEntity.put("PhoneNumber", TableInfo.Column("PhoneNumber", "TEXT", false, 0, null, 1))
                _columnsMemberEntity.put("Status", TableInfo.Column("Status", "INTEGER", false, 0, null, 1))
                _columnsMemberEntity.put("Token", TableInfo.Column("Token", "TEXT", false, 0, null, 1))
                _columnsMemberEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysMemberEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesMemberEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoMemberEntity: TableInfo = TableInfo("MemberEntity", _columnsMemberEntity, _foreignKeysMemberEntity, _indicesMemberEntity)
                val _existingMemberEntity: TableInfo = read(connection, "MemberEntity")
                if (!_infoMemberEntity.equals(_existingMemberEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "MemberEntity(com.solnodex.data.members.entities.MemberEntity).\n Expected:\n" + _infoMemberEntity + "\n Found:\n" + _existingMemberEntity)
                }
                // AppEntity has 13 columns, with two not-null flags: Id and IsAdminApp.
                val _columnsAppEntity: MutableMap<String, TableInfo.Column> = HashMap(13)
                _columnsAppEntity.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
                _columnsAppEntity.put("Type", TableInfo.Column("Type", "INTEGER", false, 0, null, 1))
                _columnsAppEntity.put("Name", TableInfo.Column("Name", "TEXT", false, 0, null, 1))
                _columnsAppEntity.put("Description", TableInfo.Column("Description", "TEXT", false, 0, null, 1))
                _columnsAppEntity.put("NameLocale", TableInfo.Column("NameLocale", "TEXT", false, 0, null, 1))
                _columnsAppEntity.put("DescriptionLocale", TableInfo.Column("DescriptionLocale", "TEXT", false, 0, null, 1))
                _columnsAppEntity.put("IconAttachmentID", TableInfo.Column("IconAttachmentID", "TEXT", false, 0, null, 1))
                _columnsAppEntity.put("JSSnippet", TableInfo.Column("JSSnippet", "TEXT", false, 0, null, 1))
                // A difference in the not-null flag alone, with the same name and type, is enough
                // to fail the comparison for AppEntity.
                _columnsAppEntity.put("IsAdminApp", TableInfo.Column("IsAdminApp", "INTEGER", true, 0, null, 1))
                _columnsAppEntity.put("ParentAppID", TableInfo.Column("ParentAppID", "TEXT", false, 0, null, 1))
                _columnsAppEntity.put("CardMasterID", TableInfo.Column("CardMasterID", "TEXT", false, 0, null, 1))
                _columnsAppEntity.put("AppURL", TableInfo.Column("AppURL", "TEXT", false, 0, null, 1))
                _columnsAppEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysAppEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesAppEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoAppEntity: TableInfo = TableInfo("AppEntity", _columnsAppEntity, _foreignKeysAppEntity, _indicesAppEntity)
                val _existingAppEntity: TableInfo = read(connection, "AppEntity")
                if (!_infoAppEntity.equals(_existingAppEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "AppEntity(com.solnodex.data.apps.entities.AppEntity).\n Expected:\n" + _infoAppEntity + "\n Found:\n" + _existingAppEntity)
                }
                // AssetEntity has 6 columns; only Id is not null.
                val _columnsAssetEntity: MutableMap<String, TableInfo.Column> = HashMap(6)
                _columnsAssetEntity.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
                _columnsAssetEntity.put("EntityID", TableInfo.Column("EntityID", "TEXT", false, 0, null, 1))
                _columnsAssetEntity.put("EntityType", TableInfo.Column("EntityType", "INTEGER", false, 0, null, 1))
                _columnsAssetEntity.put("MIMEType", TableInfo.Column("MIMEType", "TEXT", false, 0, null, 1))
                _columnsAssetEntity.put("Type", TableInfo.Column("Type", "INTEGER", false, 0, null, 1))
                _columnsAssetEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysAssetEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesAssetEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoAssetEntity: TableInfo = TableInfo("AssetEntity", _columnsAssetEntity, _foreignKeysAssetEntity, _indicesAssetEntity)
                val _existingAssetEntity: TableInfo = read(connection, "AssetEntity")
                if (!_infoAssetEntity.equals(_existingAssetEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "AssetEntity(com.solnodex.data.assets.entities.AssetEntity).\n Expected:\n" + _infoAssetEntity + "\n Found:\n" + _existingAssetEntity)
                }
                // Both the table name and the class named in the message lack the Entity suffix,
                // and read must be given exactly this name.
                val _columnsScheduledJob: MutableMap<String, TableInfo.Column> = HashMap(7)
                _columnsScheduledJob.put("UID", TableInfo.Column("UID", "TEXT", true, 1, null, 1))
                _columnsScheduledJob.put("Type", TableInfo.Column("Type", "INTEGER", false, 0, null, 1))
                _columnsScheduledJob.put("SchedulingType", TableInfo.Column("SchedulingType", "INTEGER", false, 0, null, 1))
                _columnsScheduledJob.put("State", TableInfo.Column("State", "INTEGER", false, 0, null, 1))
                _columnsScheduledJob.put("Content", TableInfo.Column("Content", "TEXT", false, 0, null, 1))
                _columnsScheduledJob.put("LastTransit", TableInfo.Column("LastTransit", "INTEGER", false, 0, null, 1))
                _columnsScheduledJob.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysScheduledJob: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesScheduledJob: MutableSet<TableInfo.Index> = HashSet()
                val _infoScheduledJob: TableInfo = TableInfo("ScheduledJob", _columnsScheduledJob, _foreignKeysScheduledJob, _indicesScheduledJob)
                val _existingScheduledJob: TableInfo = read(connection, "ScheduledJob")
                if (!_infoScheduledJob.equals(_existingScheduledJob)) {
                    return RoomOpenHelper.ValidationResult(false, "ScheduledJob(com.solnodex.data.jobs.entity.ScheduledJob).\n Expected:\n" + _infoScheduledJob + "\n Found:\n" + _existingScheduledJob)
                }
                // Capacity 12 matches the column count. Every column here has not-null true, in
                // line with the all-NOT-NULL CREATE statement.
                val _columnsCardInstanceShareEntity: MutableMap<String, TableInfo.Column> = HashMap(12)
                _columnsCardInstanceShareEntity.put("Id", TableInfo.Column("Id", "TEXT", true, 1, null, 1))
                _columnsCardInstanceShareEntity.put("CardParentId", TableInfo.Column("CardParentId", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("CardMasterId", TableInfo.Column("CardMasterId", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("Token", TableInfo.Column("Token", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("SharingId", TableInfo.Column("SharingId", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("ContactName", TableInfo.Column("ContactName", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("ContactUid", TableInfo.Column("ContactUid", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("UserId", TableInfo.Column("UserId", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("LocalCardInstanceId", TableInfo.Column("LocalCardInstanceId", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("ShareDate", TableInfo.Column("ShareDate", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("Expiry", TableInfo.Column("Expiry", "TEXT", true, 0, null, 1))
                _columnsCardInstanceShareEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", true, 0, null, 1))
                val _foreignKeysCardInstanceShareEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesCardInstanceShareEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoCardInstanceShareEntity: TableInfo = TableInfo("CardInstanceShareEntity", _columnsCardInstanceShareEntity, _foreignKeysCardInstanceShareEntity, _indicesCardInstanceShareEntity)
                val _existingCardInstanceShareEntity: TableInfo = read(connection, "CardInstanceShareEntity")
                if (!_infoCardInstanceShareEntity.equals(_existingCardInstanceShareEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "CardInstanceShareEntity(com.solnodex.data.cardinstanceshares.CardInstanceShareEntity).\n Expected:\n" + _infoCardInstanceShareEntity + "\n Found:\n" + _existingCardInstanceShareEntity)
                }
                // CardMemberRepresentationEntity is the last table checked, following the same
                // order as createAllTables.
                val _columnsCardMemberRepresentationEntity: MutableMap<String, TableInfo.Column> = HashMap(9)
                _columnsCardMemberRepresentationEntity.put("UID", TableInfo.Column("UID", "TEXT", true, 1, null, 1))
                _columnsCardMemberRepresentationEntity.put("CardInstanceID", TableInfo.Column("CardInstanceID", "TEXT", false, 0, null, 1))
                _columnsCardMemberRepresentationEntity.put("LocalCardInstanceID", TableInfo.Column("LocalCardInstanceID", "TEXT", false, 0, null, 1))
                _columnsCardMemberRepresentationEntity.put("RepresentationType", TableInfo.Column("RepresentationType", "INTEGER", false, 0, null, 1))
                _columnsCardMemberRepresentationEntity.put("RepresentationSubType", TableInfo.Column("RepresentationSubType", "TEXT", false, 0, null, 1))
                _columnsCardMemberRepresentationEntity.put("Origin", TableInfo.Column("Origin", "INTEGER", false, 0, null, 1))
                _columnsCardMemberRepresentationEntity.put("Protocol", TableInfo.Column("Protocol", "INTEGER", false, 0, null, 1))
                _columnsCardMemberRepresentationEntity.put("Value", TableInfo.Column("Value", "TEXT", false, 0, null, 1))
                _columnsCardMemberRepresentationEntity.put("Metadata", TableInfo.Column("Metadata", "TEXT", false, 0, null, 1))
                val _foreignKeysCardMemberRepresentationEntity: MutableSet<TableInfo.ForeignKey> = HashSet()
                val _indicesCardMemberRepresentationEntity: MutableSet<TableInfo.Index> = HashSet()
                val _infoCardMemberRepresentationEntity: TableInfo = TableInfo("CardMemberRepresentationEntity", _columnsCardMemberRepresentationEntity, _foreignKeysCardMemberRepresentationEntity, _indicesCardMemberRepresentationEntity)
                val _existingCardMemberRepresentationEntity: TableInfo = read(connection, "CardMemberRepresentationEntity")
                if (!_infoCardMemberRepresentationEntity.equals(_existingCardMemberRepresentationEntity)) {
                    return RoomOpenHelper.ValidationResult(false, "CardMemberRepresentationEntity(com.solnodex.data.members.entities.CardMemberRepresentationEntity).\n Expected:\n" + _infoCardMemberRepresentationEntity + "\n Found:\n" + _existingCardMemberRepresentationEntity)
                }
                // Reached only when all fourteen tables compared equal. The message argument is
                // needed only on the failing path, so it is null here.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "4afd3dfe117cb68d16077e39c7c8ec57", "acd027ca7919b013a2d7ee960442ed45")
        // Only the context, the file name and the callback above are passed on. The factory from
        // the configuration chooses the SQLite helper implementation, so changing the factory
        // changes how the file is opened but not the schema logic here.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * The two empty maps mean no shadow tables and no views are tracked. The fourteen names listed
     * are the tables whose changes reach observers. A table added to createAllTables but not
     * listed here would never notify them.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mapOf<String, String>(), mapOf<String, Set<String>>(), "CertificateEntity", "UserEntity", "CardInstanceEntity", "CardMasterEntity", "OrganizationEntity", "TeldaRelEntity", "NoteEntity", "MessageEntity", "MemberEntity", "AppEntity", "AssetEntity", "ScheduledJob", "CardInstanceShareEntity", "CardMemberRepresentationEntity")

    /**
     * Deletes every row from every entity table but keeps the tables themselves, then compacts the
     * file when it can.
     */
    public override fun clearAllTables() {
        // Throws when called on the main thread, unless the database allows main-thread queries,
        // because deleting and vacuuming can take long.
        super.assertNotMainThread()
        // Getting the writable database opens the file if it is not open yet, which first runs the
        // open callbacks above.
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All fourteen deletes share one transaction. If any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, leaving every
            // table as it was.
            super.beginTransaction()
            // room_master_table is not in this list, so the identity hash stays in the file, and
            // the next open finds a valid, empty schema without recreating it.
            _db.execSQL("DELETE FROM `CertificateEntity`")
            _db.execSQL("DELETE FROM `UserEntity`")
            _db.execSQL("DELETE FROM `CardInstanceEntity`")
            _db.execSQL("DELETE FROM `CardMasterEntity`")
            _db.execSQL("DELETE FROM `OrganizationEntity`")
            _db.execSQL("DELETE FROM `TeldaRelEntity`")
            _db.execSQL("DELETE FROM `NoteEntity`")
            _db.execSQL("DELETE FROM `MessageEntity`")
            _db.execSQL("DELETE FROM `MemberEntity`")
            _db.execSQL("DELETE FROM `AppEntity`")
            _db.execSQL("DELETE FROM `AssetEntity`")
            _db.execSQL("DELETE FROM `ScheduledJob`")
            _db.execSQL("DELETE FROM `CardInstanceShareEntity`")
            _db.execSQL("DELETE FROM `CardMemberRepresentationEntity`")
            super.setTransactionSuccessful()
        } finally {
            // The finally block runs after a rollback too, so the checkpoint and the VACUUM check
            // below also follow a failed clear.
            super.endTransaction()
            // Flush the WAL and reclaim file space once no transaction is open
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction. If the caller had already opened an outer
            // transaction, endTransaction above closed only the inner one, inTransaction is still
            // true, and the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Returns a new, empty set on each call, so no AutoMigrationSpec class has to be provided in
     * the configuration.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * Arrays.asList with no arguments yields an empty, fixed-size list, so this database
     * contributes no automatic migrations whatever specs are passed in. Moving an older file to
     * version 2 depends on migrations supplied through the configuration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: List<Migration> = Arrays.asList()
        return _autoMigrations
    }

    /**
     * Maps each of the six DAO interfaces to one shared empty list, declaring that none of them
     * needs a type converter. Collections.emptyList is immutable, so the shared list cannot be
     * changed through any single entry.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        val _noConverters: List<Class<*>> = Collections.emptyList()
        _typeConvertersMap.put(UserDao::class.java, _noConverters)
        _typeConvertersMap.put(CardInstanceDao::class.java, _noConverters)
        _typeConvertersMap.put(CardMasterDao::class.java, _noConverters)
        _typeConvertersMap.put(TeldaRelDao::class.java, _noConverters)
        _typeConvertersMap.put(NoteDao::class.java, _noConverters)
        _typeConvertersMap.put(AssetDao::class.java, _noConverters)
        return _typeConvertersMap
    }

    /**
     * Each accessor returns its lazy field's value. The first call constructs the DAO, and every
     * later call returns that same object.
     */
    override fun cardMasterDao(): CardMasterDao = _cardMasterDao.value

    override fun cardInstanceDao(): CardInstanceDao = _cardInstanceDao.value

    /**
     * userDao is reached in the same way. A new DAO needs a lazy field, an accessor and an entry
     * in getRequiredTypeConverters.
     */
    override fun userDao(): UserDao = _userDao.value

    override fun teldaRelDao(): TeldaRelDao = _teldaRelDao.value

    override fun noteDao(): NoteDao = _noteDao.value

    /**
     * assetDao is the last accessor. Like the others, it does no database work itself until a
     * query method on the returned DAO is called.
     */
    override fun assetDao(): AssetDao = _assetDao.value
}
