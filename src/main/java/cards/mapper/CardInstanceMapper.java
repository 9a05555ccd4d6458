package cards.mapper;

import cards.model.Card;
import cards.model.CardCategory;
import cards.model.CardOrigin;
import cards.model.CardType;
import cards.model.ManagedFeedCard;

import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import java.util.ArrayList;
import java.util.List;

import util.IdGenerator;

import app.scanner.PresentationItem;

public class CardInstanceMapper {

    public CardInstanceMapper(){

    }

    /**
     * Builds a storage entity from a card. The error fields are always reset, and a null display
     * setting, origin, type or status leaves its column unset.
     */
    public CardInstanceEntity transform(Card card){
        CardInstanceEntity entity = new CardInstanceEntity();

        entity.id = card.ID;
        entity.syncedId = card.SyncedId;
        entity.envelope = card.Envelope;
        entity.cardMasterId = card.CardMasterID;
        entity.expiry = card.Expiry;
        entity.hasError = Boolean.FALSE;
        entity.errorCount = 0;
        entity.errorType = 1;
        entity.errorLog = "1";
        entity.certificates = card.Certificates;
        entity.signature = card.Signature;
        entity.name = card.Name;
        entity.iconUrl = card.IconURL;
        entity.iconRaw = card.IconRaw;

        ManagedFeedCard.DisplayOptions settings = card.DisplaySettings;
        if (settings != null){
            entity.backgroundColor = settings.BackgroundColor;
        }

        // Categories are stored as their keys in text form; a null list is stored as empty.
        ArrayList<String> categories = new ArrayList<>();
        List<CardCategory> cardCategories = card.Categories;
        if (cardCategories != null){
            for (CardCategory c : cardCategories){
                categories.add(String.valueOf(c.getKey()));
            }
        }
        entity.categories = categories;

        entity.favorite = card.IsFavorite;
        entity.synced = card.Synced;

        CardOrigin cardOrigin = card.Origin;
        if (cardOrigin != null){
            entity.origin = cardOrigin.getValue();
        }

        CardType cardType = card.Type;
        if (cardType != null){
            entity.cardType = cardType.getValue();
        }

        Card.CardStatus cardStatus = card.Status;
        if (cardStatus != null){
            entity.status = cardStatus.value;
        }

        return entity;
    }

    /**
     * Rebuilds a card from a stored entity. The presentation items come from the caller, not from
     * the entity.
     */
    public Card transform(CardInstanceEntity entity, List<PresentationItem> artifacts){
        Card card = new Card();

        card.ID = entity.id;
        card.SyncedId = entity.syncedId;
        card.CardMasterID = entity.cardMasterId;
        card.Expiry = entity.expiry;
        card.Signature = entity.signature;

        card.Name = entity.name;

        card.IconURL = entity.iconUrl;


        if (entity.backgroundColor != null){
            ManagedFeedCard.DisplayOptions settings = new ManagedFeedCard.DisplayOptions();
            settings.BackgroundColor = entity.backgroundColor;
            card.DisplaySettings = settings;
        }

        card.CardRepresentations = artifacts;

        card.Categories = new ArrayList<>();
        // entity.categories must be non-null and hold integer strings, or this throws.
        for (String id : entity.categories) {
            card.Categories.add(CardCategory.fromKey(Integer.parseInt(id)));
        }

        String rawIcon = entity.iconRaw;
        if (rawIcon != null){
            card.IconRaw = rawIcon;
        }

        card.IsFavorite = entity.favorite;

        Boolean isSynced = entity.synced;
        // An entity with no stored synced flag counts as synced when it has a synced ID.
        if (isSynced == null){
            card.Synced = entity.syncedId != null;
        } else {
            card.Synced = isSynced;
        }

        Integer cardOriginValue = entity.origin;
        if (cardOriginValue != null){
            card.Origin = CardOrigin.fromInt(cardOriginValue);
        }

        Integer cardTypeValue = entity.cardType;
        if (cardTypeValue != null){
            card.Type = CardType.fromInt(cardTypeValue);
        }

        Integer cardStatusValue = entity.status;
        if (cardStatusValue != null){
            card.Status = Card.CardStatus.fromInt(cardStatusValue);
        }

        return card;
    }

    public Card transform(String cardName, String iconRaw){
        Card card = new Card();
        card.Name = cardName;
        card.IconRaw = iconRaw;
        return card;
    }


    /**
     * Creates a new card instance from a master card. It gets a fresh ID, links to the master
     * through CardMasterID and always starts Active.
     */
    public Card transform(ManagedFeedCard managedFeedCard, List<PresentationItem> artifacts, CardType type){
        Card cardInstance = new Card();
        cardInstance.ID = IdGenerator.newId();
        cardInstance.CardMasterID = managedFeedCard.ID;
        cardInstance.CardRepresentations = artifacts;

        cardInstance.Name = managedFeedCard.Name;

        String iconUrl = managedFeedCard.IconURL;
        if (iconUrl != null){
            cardInstance.IconURL = iconUrl;
        }

        String manIconRaw = managedFeedCard.IconRaw;
        if (manIconRaw != null){
            cardInstance.IconRaw = manIconRaw;
        }

        ManagedFeedCard.DisplayOptions settings = managedFeedCard.DisplaySettings;
        if (settings != null){
            // The display settings object is shared with the master card, not copied.
            cardInstance.DisplaySettings = settings;
        }

        // The category list is shared with the master card, so a change to one shows in the other.
        cardInstance.Categories = managedFeedCard.Categories;
        // A null type leaves the card's default type in place.
        if (type != null){
            cardInstance.Type = type;
        }
        cardInstance.Status = Card.CardStatus.Active;
        return cardInstance;
    }

}
