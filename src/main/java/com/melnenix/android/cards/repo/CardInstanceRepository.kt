package com.melnenix.android.cards.repo

import com.solnodex.data.cardinstance.entities.CardInstanceEntity
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import app.teldarel.CardInstanceDao
import gs.b_2
import gs.f_2
import cards.mapper.CardInstanceMapper
import model.Card
import ps.e_2
import ps.g_2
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
     * Writes one JSON object per stored instance. Null fields are left out instead of being
     * written as JSON null. The keys must stay in step with importData so an export can be read
     * back.
     */
    fun export(): JsonArray {
        val entities = mCardInstancesDao.all
        val githubArr = JsonArray()
        for (entity in entities) {
            val `object` = JsonObject().apply {
                addProperty("id", entity.id)
                entity.idInstance?.let { addProperty("sec_id", it) }
                entity.masterId?.let { addProperty("card_master_id", it) }
                entity.ownerId?.let { addProperty("card_owner_id", it) }
                entity.expiry?.let { addProperty("expiry", it) }
                entity.sharingAllowed?.let { addProperty("sharing_allowed", it) }
                entity.sharingMaxLevel?.let { addProperty("sharing_maxlevel", it) }
                entity.protocolType?.let { addProperty("protocol_type", it) }
                entity.protocolVersion?.let { addProperty("protocol_version", it) }
                entity.name?.let { addProperty("name", it) }
                entity.logoGuidSlug?.let { addProperty("icon_url", it) }
                entity.logoRaw?.let { addProperty("icon_raw", it) }
                entity.backgroundColor?.let { addProperty("displaysettings_background_color", it) }
                // Categories become one comma-joined string, e.g. ["food", "travel"] becomes
                // "food,travel", and an empty list becomes "". A category that holds a comma comes
                // back as two on import.
                entity.categories?.let { it ->
                    val categOld = StringBuilder()
                    for (i in it.indices) {
                        val category = it[i]
                        categOld.append(category)
                        if ((i != it.size - 1)) {
                            categOld.append(",")
                        }
                    }
                    addProperty("categories", categOld.toString())
                }
                entity.favorite?.let { addProperty("favorite", it) }
                entity.synced?.let { addProperty("synced", it) }
                entity.origin?.let { addProperty("origin", it) }
                entity.status?.let { addProperty("status", it) }
                entity.type?.let { addProperty("type", it) }
                entity.metadata?.let { addProperty("metadata", it) }
            }
            githubArr.add(`object`)
        }
        return githubArr
    }

    val allCardInstances: f_2<List<CardInstanceEntity>>
        get() = mCardInstancesDao.cardFlowable

    fun getById(id: String): CardInstanceEntity = mCardInstancesDao.getById(id)

    fun getBySecId(id: String): CardInstanceEntity = mCardInstancesDao.getBySecId(id)

    /**
     * Every element must be a JSON object, or asJsonObject throws. Because insertAll runs only
     * after the loop, one bad element means nothing is inserted. Missing keys leave the entity's
     * defaults in place. Returns true whenever it returns at all.
     */
    fun importData(data: JsonArray): Boolean {
        val newCards = ArrayList<CardInstanceEntity>()
        for (i in 0 until data.size()) {
            val obj = data[i].asJsonObject
            val card = CardInstanceEntity()
            obj["id"]?.let { card.id = it.asString }
            // Gson's asString throws on JsonNull, so an explicit null sec_id is skipped and
            // idInstance keeps its default.
            obj["sec_id"]?.let { if (it != JsonNull.INSTANCE) card.idInstance = it.asString }
            obj["card_master_id"]?.let { card.masterId = it.asString }
            obj["card_owner_id"]?.let { card.ownerId = it.asString }
            obj["expiry"]?.let { card.expiry = it.asString }
            obj["sharing_allowed"]?.let { card.sharingAllowed = it.asBoolean }
            obj["sharing_maxlevel"]?.let { card.sharingMaxLevel = it.asInt }
            obj["protocol_type"]?.let { card.protocolType = it.asInt }
            obj["protocol_version"]?.let { card.protocolVersion = it.asString }
            obj["name"]?.let { card.name = it.asString }
            obj["icon_url"]?.let { card.logoGuidSlug = it.asString }
            obj["icon_raw"]?.let { card.logoRaw = it.asString }
            obj["displaysettings_background_color"]?.let { card.backgroundColor = it.asString }
            // Splitting "food,,travel" gives "food", "" and "travel". Empty pieces are dropped, so
            // "" yields an empty list, which matches what export writes for no categories.
            obj["categories"]?.let {
                val categoriesString = it.asString
                val cats = categoriesString.split(",")
                val categories = ArrayList<String>()
                for (cat in cats) {
                    if (cat.isNotEmpty()) {
                        categories.add(cat)
                    }
                }
                card.categories = categories
            }
            obj["favorite"]?.let { card.favorite = it.asBoolean }
            obj["synced"]?.let { card.synced = it.asBoolean }
            obj["origin"]?.let { card.origin = it.asInt }
            obj["status"]?.let { card.status = it.asInt }
            obj["type"]?.let { card.type = it.asInt }
            obj["metadata"]?.let { card.metadata = it.asString }
            newCards.add(card)
        }
        mCardInstancesDao.insertAll(newCards)
        return true
    }

    fun insert(card: Card): b_2 {
        AppUtils.initLooper()
        return mCardInstancesDao.insertCardsAsync(CardInstanceMapper().transform(card))
    }

    fun update(card: Card): b_2 {
        // The DAO update runs inside the Callable, not during this call itself.
        return g_2(Callable {
            mCardInstancesDao.updateCard(CardInstanceMapper().transform(card))
            e_2.a
        })
    }

    fun updateStatus(id: String, status: Int): Int {
        return mCardInstancesDao.updateStatus(id, status)
    }

}
