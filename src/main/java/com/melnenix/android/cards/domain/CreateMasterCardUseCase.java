/*
 * Builds a new card master from user-supplied params, upserts it, and emits the stored model.
 * Building is deferred until subscription, so each subscription creates a fresh master with new
 * IDs. TabListenerAdapter.apply then hands the master to upsertCardFor. That method upserts it
 * through the repository and, once the upsert completes, emits the same object through a
 * DelegatingCallable in mode 0. CreateMasterParams carries the name, raw icon bytes, an optional
 * country code and category keys.
 */
package com.melnenix.android.cards.domain;

import android.util.Base64;

import com.melnenix.android.cards.model.CardMasterModel;
import com.melnenix.android.cards.repo.CardMasterRepository;

import app.util.AppUtils;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.CardCategory;
import model.CardOrigin;
import model.CardRole;

import org.koin.java.KoinJavaComponent;

import util.IdGenerator;

/**
 * Algorithm of Card Master creation. This Card Master is template for Card creation.
 */
public class CreateMasterCardUseCase {

    private final CardMasterRepository mCardsMasterRepo = KoinJavaComponent.get(CardMasterRepository.class);

    public Object execute(Object params) throws Throwable {
        return execute((CreateMasterParams) params);
    }

    public Single<CardMasterModel> execute(CreateMasterParams params) {

        // Subscribing twice builds two masters with different IDs and upserts both; anything
        // thrown inside reaches the subscriber as an error.
        Single<CardMasterModel> source = Single.defer(() -> {

            AppUtils.initLooper();

            CardMasterModel cardModel = new CardMasterModel();

                    cardModel.ID = IdGenerator.newId();
                    cardModel.Name = params.name;
                    // The icon is stored as Base64 text without line breaks; iconRaw must be
                    // non-null, since encoding reads its length.
                    cardModel.IconRaw = Base64.encodeToString(params.iconRaw, Base64.NO_WRAP);
                    // This is null when params came from the build overload without a country
                    // code.
                    cardModel.CountryCode = params.countryCode;

                    // A null category list still yields an empty, non-null Categories list.
                    cardModel.Categories = new ArrayList<>();
                    if (params.categories != null) {
                        for (Integer key : params.categories) {
                            cardModel.Categories.add(CardCategory.fromKey(key));
                        }
                    }

                    // The organization gets its own fresh ID, separate from the card ID.
                    cardModel.OrganizationID = IdGenerator.newId();
                    cardModel.Origin = CardOrigin.SelfIssue;
                    // singletonList is immutable, so adding roles to this list later throws
                    // UnsupportedOperationException.
                    cardModel.Roles = Collections.singletonList(CardRole.User);

            return Single.just(cardModel);
        });
        // TabListenerAdapter.apply calls upsertCardFor for each built master.
        return source.flatMap(new TabListenerAdapter(this));
    }

    /**
     * Static wrappers like this one and passThroughFor let methods that declare exceptions be used
     * from Rx callbacks; throwables pass through unchanged.
     */
    public static SingleSource upsertCardFor(CreateMasterCardUseCase useCase, CardMasterModel cardModel) {
        try {
            return useCase.upsertCard(cardModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static CardMasterModel passThroughFor(CardMasterModel cardModel) {
        try {
            return passThrough(cardModel);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private SingleSource upsertCard(CardMasterModel cardModel) throws Exception {
        Completable upsert = mCardsMasterRepo.upsert(cardModel);
        // The master is emitted only after the upsert completes; if the upsert fails, the Single
        // ends with that error instead.
        return upsert.toSingle(new DelegatingCallable(cardModel, 0)::call);
    }

    private static CardMasterModel passThrough(CardMasterModel cardModel) throws Exception {
        // Identity step: DelegatingCallable mode 0 returns the upserted master unchanged through
        // this method.
        return cardModel;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public static class CreateMasterParams {

        public final byte[] iconRaw;
        public final String name;
        /**
         * Unlike the other fields this one is not final, so it can still be set after
         * construction.
         */
        public String countryCode;
        public final List<Integer> categories;
        private final boolean isCreatedByOwner;

        /**
         * build takes the name before iconRaw, while the constructors take iconRaw first; the
         * arguments are reordered here.
         */
        public static CreateMasterParams build(
            String name,
            byte[] iconRaw,
            String countryCode,
            List<Integer> categoryList,
            boolean isCreatedByOwner
        ) {
            return new CreateMasterParams(
                iconRaw,
                name,
                countryCode,
                categoryList,
                isCreatedByOwner
            );
        }

        /**
         * This overload leaves countryCode null.
         */
        public static CreateMasterParams build(
            String name,
            byte[] iconRaw,
            List<Integer> categoryList,
            boolean isCreatedByOwner
        ) {
            return new CreateMasterParams(
                iconRaw,
                name,
                categoryList,
                isCreatedByOwner
            );
        }

        private CreateMasterParams(
            byte[] iconRaw,
            String name,
            List<Integer> categories,
            boolean isCreatedByOwner
        ) {
            this.iconRaw = iconRaw;
            this.name = name;
            this.categories = categories;
            this.isCreatedByOwner = isCreatedByOwner;
        }

        private CreateMasterParams(
            byte[] iconRaw,
            String name,
            String countryCode,
            List<Integer> categories,
            boolean isCreatedByOwner
        ) {
            this.iconRaw = iconRaw;
            this.name = name;
            this.countryCode = countryCode;
            this.categories = categories;
            this.isCreatedByOwner = isCreatedByOwner;
        }
    }
}
