/*
 * Manages representation rows linked to card instances through a TeldaRelDao. It can remove or
 * observe them by a card's ID and SyncedId, fetch them by id, insert mapped PresentationItem
 * lists, and pass every row through a JSON array. export writes one object per row with only
 * non-null fields besides id. importData reads those same keys back into new entities and inserts
 * them in one batch. getById returns models through TeldaRelMapper, while getEntitiesById returns
 * the raw rows for the same id.
 */
package com.melnenix.android.cards.repo

import com.solnodex.data.cardinstance.entities.TeldaRelEntity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.teldarel.TeldaRelDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import cards.mapper.TeldaRelMapper
import model.Card
import app.scanner.PresentationItem
import app.util.AppUtils

class CardRepresentationRepository(private val mCardRepresentationsDao: TeldaRelDao) {

    /**
     * Uses the same ID and SyncedId pair that getAll observes with, so deleting and observing
     * address the same keys.
     */
    fun delete(card: Card) = mCardRepresentationsDao.deleteByInstanceIds(card.ID, card.SyncedId)

    fun deleteAll() = mCardRepresentationsDao.deleteAll()

    /**
     * Fields other than id are written only when non-null, so a null becomes a missing key, which
     * importData leaves at the entity default.
     */
    fun export(): JsonArray {
        val entities = mCardRepresentationsDao.all
        val mergedCards = JsonArray()
        for (entity in entities) {
            val card = JsonObject().apply {
                addProperty("id", entity.id)
                entity.instanceId?.let { addProperty("card_instance_id", it) }
                entity.representationType?.let { addProperty("representation_type", it) }
                entity.representationSubType?.let {
                    addProperty("representation_subtype", it)
                }
                entity.protocol?.let { addProperty("protocol", it) }
                entity.value?.let { addProperty("value", it) }
                entity.metadata?.let { addProperty("metadata", it) }
            }
            mergedCards.add(card)
        }
        return mergedCards
    }

    fun getAll(card: Card): Flowable<List<TeldaRelEntity>> =
        mCardRepresentationsDao.observeByIds(card.ID, card.SyncedId)

    fun getById(id: String): List<PresentationItem> {
        return TeldaRelMapper().transformIntoModels(mCardRepresentationsDao.getById(id))
    }

    fun getEntitiesById(id: String): List<TeldaRelEntity> =
        mCardRepresentationsDao.getById(id)

    /**
     * Unlike the card instance import, no key is guarded against JsonNull here. A null value or a
     * non-object element makes Gson throw before insertAll, and nothing from the array is stored.
     * Otherwise the result is always true.
     */
    fun importData(data: JsonArray): Boolean {
        val newCardRepresentations = ArrayList<TeldaRelEntity>()
        for (i in 0 until data.size()) {
            val obj = data[i].asJsonObject
            val cardRepresentation = TeldaRelEntity()
            obj["id"]?.let { cardRepresentation.id = it.asString }
            obj["card_instance_id"]?.let { cardRepresentation.instanceId = it.asString }
            obj["representation_type"]?.let {
                cardRepresentation.representationType = it.asInt
            }
            obj["representation_subtype"]?.let {
                cardRepresentation.representationSubType = it.asString
            }
            obj["protocol"]?.let { cardRepresentation.protocol = it.asInt }
            obj["value"]?.let { cardRepresentation.value = it.asString }
            obj["metadata"]?.let { cardRepresentation.metadata = it.asString }
            newCardRepresentations.add(cardRepresentation)
        }
        mCardRepresentationsDao.insertAll(newCardRepresentations)
        return true
    }

    fun insert(representations: List<PresentationItem>?, cardId: String): Completable {
        // A null list returns a completed Completable without calling the DAO or initLooper. An
        // empty list still goes through the mapper and insertAllAsync.
        return if (representations == null) {
            Completable.complete()
        } else {
            // Runs at call time, before the returned Completable is subscribed, and only on the
            // non-null branch.
            AppUtils.initLooper()
            mCardRepresentationsDao.insertAllAsync(
                TeldaRelMapper().transform(
                    representations,
                    cardId
                )
            )
        }
    }

    /**
     * Takes an already-built entity, so no mapper step is applied. It is passed to insertAsync
     * rather than an update call, and how an existing id is handled rests with the DAO.
     */
    fun update(teldaRelEntity: TeldaRelEntity): Completable {
        return mCardRepresentationsDao.insertAsync(teldaRelEntity)
    }

}
