/*
 * Wraps a card instance DAO to delete, read, insert and update card instance rows, and turns every
 * stored row into a JSON array and back. export reads all rows and writes one JsonObject per row.
 * importData reverses this by building new entities from the keys it finds and inserting them in
 * one batch. Categories travel as a single comma-joined string in both directions. insert and
 * update first map a Card model through CardInstanceMapper and return a Completable, but they
 * differ in when their work starts.
 */
package com.melnenix.android.cards.repo

import com.solnodex.data.cardinstance.entities.CardInstanceEntity
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import app.teldarel.CardInstanceDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import cards.mapper.CardInstanceMapper
import model.Card
import app.util.AppUtils
import java.util.concurrent.Callable

/**
 * Repository which stores card instances in a database.
 *
 */
class CardInstanceRepository constructor(private val mCardInstancesDao: CardInstanceDao) {

    fun deleteAll() = mCardInstancesDao.deleteAll()

    fun deleteById(id: String) = mCardInstancesDao.deleteById(id)

    /**
     * Id is always written, but every other field is added only when non-null, so a null field
     * becomes a missing key rather than a JSON null, which importData then skips.
     */
    fun export(): JsonArray {
        val entities = mCardInstancesDao.all
        val githubArr = JsonArray()
        for (entity in entities) {
            val `object` = JsonObject().apply {
                addProperty("id", entity.Id)
                entity.SecId?.let { addProperty("sec_id", it) }
                entity.CardMasterId?.let { addProperty("card_master_id", it) }
                entity.CardOwnerId?.let { addProperty("card_owner_id", it) }
                entity.Expiry?.let { addProperty("expiry", it) }
                entity.SharingAllowed?.let { addProperty("sharing_allowed", it) }
                entity.SharingMaxLevel?.let { addProperty("sharing_maxlevel", it) }
                entity.ProtocolType?.let { addProperty("protocol_type", it) }
                entity.ProtocolVersion?.let { addProperty("protocol_version", it) }
                entity.Name?.let { addProperty("name", it) }
                entity.IconUrl?.let { addProperty("icon_url", it) }
                entity.IconRaw?.let { addProperty("icon_raw", it) }
                entity.DisplaySettings_BackgroundColor?.let { addProperty("displaysettings_background_color", it) }
                entity.Categories?.let { it ->
                    val categOld = StringBuilder()
                    // Joins with commas and no trailing separator, so [a, b, c] becomes "a,b,c"
                    // and an empty list becomes "". importData splits on the same comma, so the
                    // two must stay in step.
                    for (i in it.indices) {
                        val category = it[i]
                        categOld.append(category)
                        if ((i != it.size - 1)) {
                            categOld.append(",")
                        }
                    }
                    addProperty("categories", categOld.toString())
                }
                entity.IsFavorite?.let { addProperty("favorite", it) }
                entity.Synced?.let { addProperty("synced", it) }
                entity.IssueOrigin?.let { addProperty("origin", it) }
                entity.Status?.let { addProperty("status", it) }
                entity.Type?.let { addProperty("type", it) }
                entity.Metadata?.let { addProperty("metadata", it) }
            }
            githubArr.add(`object`)
        }
        return githubArr
    }

    val allCardInstances: Flowable<List<CardInstanceEntity>>
        get() = mCardInstancesDao.cardFlow

    fun getById(id: String): CardInstanceEntity = mCardInstancesDao.getById(id)

    fun getBySecId(id: String): CardInstanceEntity = mCardInstancesDao.getBySecId(id)

    /**
     * Keys absent from an object leave the entity's defaults. A non-object element makes
     * asJsonObject throw, and so does a JSON null under any key but sec_id, because the accessor
     * throws. Either failure ends the call before insertAll, so nothing is written. Otherwise the
     * result is always true.
     */
    fun importData(data: JsonArray): Boolean {
        val newCards = ArrayList<CardInstanceEntity>()
        for (i in 0 until data.size()) {
            val obj = data[i].asJsonObject
            val card = CardInstanceEntity()
            obj["id"]?.let { card.Id = it.asString }
            // Gson's asString throws on JsonNull, so an explicit null sec_id is skipped and
            // SecId keeps its default.
            obj["sec_id"]?.let { if (it != JsonNull.INSTANCE) card.SecId = it.asString }
            obj["card_master_id"]?.let { card.CardMasterId = it.asString }
            obj["card_owner_id"]?.let { card.CardOwnerId = it.asString }
            obj["expiry"]?.let { card.Expiry = it.asString }
            obj["sharing_allowed"]?.let { card.SharingAllowed = it.asBoolean }
            obj["sharing_maxlevel"]?.let { card.SharingMaxLevel = it.asInt }
            obj["protocol_type"]?.let { card.ProtocolType = it.asInt }
            obj["protocol_version"]?.let { card.ProtocolVersion = it.asString }
            obj["name"]?.let { card.Name = it.asString }
            obj["icon_url"]?.let { card.IconUrl = it.asString }
            obj["icon_raw"]?.let { card.IconRaw = it.asString }
            obj["displaysettings_background_color"]?.let { card.DisplaySettings_BackgroundColor = it.asString }
            obj["categories"]?.let {
                val categoriesString = it.asString
                // Empty pieces are dropped below, so "a,,b" yields [a, b] and "" yields an empty
                // list rather than [""].
                val cats = categoriesString.split(",")
                val categories = ArrayList<String>()
                for (cat in cats) {
                    if (cat.isNotEmpty()) {
                        categories.add(cat)
                    }
                }
                card.Categories = categories
            }
            obj["favorite"]?.let { card.IsFavorite = it.asBoolean }
            obj["synced"]?.let { card.Synced = it.asBoolean }
            obj["origin"]?.let { card.IssueOrigin = it.asInt }
            obj["status"]?.let { card.Status = it.asInt }
            obj["type"]?.let { card.Type = it.asInt }
            obj["metadata"]?.let { card.Metadata = it.asString }
            newCards.add(card)
        }
        // All entities go to the DAO in one call after the loop, so a parse failure partway
        // through inserts none of them.
        mCardInstancesDao.insertAll(newCards)
        return true
    }

    /**
     * initLooper runs as soon as insert is called, before the Completable is returned, unlike
     * update, where nothing happens until subscription.
     */
    fun insert(card: Card): Completable {
        AppUtils.initLooper()
        return mCardInstancesDao.insertCardsAsync(CardInstanceMapper().transform(card))
    }

    /**
     * Mapping and updateCard both run inside fromCallable, so they happen only on subscription and
     * on the subscribing thread. Whatever updateCard returns is dropped by the Completable.
     */
    fun update(card: Card): Completable {
        return Completable.fromCallable(Callable {
            mCardInstancesDao.updateCard(CardInstanceMapper().transform(card))
        })
    }

    fun updateStatus(id: String, status: Int): Int {
        return mCardInstancesDao.updateStatus(id, status)
    }

}
