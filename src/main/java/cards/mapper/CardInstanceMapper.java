/*
 * Converts cards between the in-memory model and the stored instance entity, and builds new cards
 * either from a card master or from just a name and a raw icon. Enum fields are stored as integers
 * through getValue and read back through fromInt, and categories are stored as lists of key
 * strings. Presentation items are not part of the entity: turning a card into an entity drops
 * them, and the caller passes them back in when a card is rebuilt.
 */
package cards.mapper;

import model.Card;
import model.CardCategory;
import model.CardOrigin;
import model.CardType;

import com.melnenix.android.cards.model.CardMasterModel;
import com.solnodex.data.cardinstance.entities.CardInstanceEntity;

import java.util.ArrayList;
import java.util.List;

import util.IdGenerator;

import app.scanner.PresentationItem;

public class CardInstanceMapper {

    public CardInstanceMapper(){

    }

    /**
     * Builds a storage entity from a card. A null display setting, origin, type or status leaves
     * its column unset.
     */
    public CardInstanceEntity transform(Card card){
        CardInstanceEntity entity = new CardInstanceEntity();

        entity.Id = card.ID;
        entity.SecId = card.SyncedId;
        entity.Envelope = card.Envelope;
        entity.CardMasterId = card.CardMasterID;
        entity.Expiry = card.Expiry;
        entity.Certificates = card.Certificates;
        entity.Signature = card.Signature;
        entity.Name = card.Name;
        entity.IconUrl = card.IconURL;
        entity.IconRaw = card.IconRaw;

        CardMasterModel.DisplaySettings settings = card.DisplaySettings;
        if (settings != null){
            entity.DisplaySettings_BackgroundColor = settings.BackgroundColor;
        }

        // Each category is stored as the decimal string of its key, so key 7 becomes "7". A null
        // category list still yields an empty list, so entities built here always have the
        // non-null Categories list that the reverse transform needs.
        ArrayList<String> categories = new ArrayList<>();
        List<CardCategory> cardCategories = card.Categories;
        if (cardCategories != null){
            for (CardCategory c : cardCategories){
                categories.add(String.valueOf(c.getKey()));
            }
        }
        entity.Categories = categories;

        entity.IsFavorite = card.IsFavorite;
        entity.Synced = card.Synced;

        CardOrigin cardOrigin = card.Origin;
        if (cardOrigin != null){
            entity.IssueOrigin = cardOrigin.getValue();
        }

        CardType cardType = card.Type;
        if (cardType != null){
            entity.Type = cardType.getValue();
        }

        Card.CardStatus cardStatus = card.Status;
        if (cardStatus != null){
            entity.Status = cardStatus.value;
        }

        return entity;
    }

    /**
     * The artifacts list is assigned by reference, not copied, so later changes to it show on the
     * card. A column holding null leaves the matching card field unassigned.
     */
    public Card transform(CardInstanceEntity entity, List<PresentationItem> artifacts){
        Card card = new Card();

        card.ID = entity.Id;
        card.SyncedId = entity.SecId;
        card.Envelope = entity.Envelope;
        card.CardMasterID = entity.CardMasterId;
        card.Expiry = entity.Expiry;
        card.Certificates = entity.Certificates;
        card.Signature = entity.Signature;

        card.Name = entity.Name;

        card.IconURL = entity.IconUrl;


        // A settings object is created only when a colour was stored; otherwise the card gets
        // none.
        if (entity.DisplaySettings_BackgroundColor != null){
            CardMasterModel.DisplaySettings settings = new CardMasterModel.DisplaySettings();
            settings.BackgroundColor = entity.DisplaySettings_BackgroundColor;
            card.DisplaySettings = settings;
        }

        card.CardRepresentations = artifacts;

        card.Categories = new ArrayList<>();
        // entity.Categories must be non-null and hold integer strings, or this throws.
        for (String id : (List<String>) entity.Categories) {
            card.Categories.add(CardCategory.fromKey(Integer.parseInt(id)));
        }

        String rawIcon = entity.IconRaw;
        if (rawIcon != null){
            card.IconRaw = rawIcon;
        }

        card.IsFavorite = entity.IsFavorite;

        Boolean isSynced = entity.Synced;
        // A row with no stored Synced value takes it from the secondary ID: SecId set reads as
        // synced, SecId null as not synced. An explicit stored value always wins.
        if (isSynced == null){
            card.Synced = entity.SecId != null;
        } else {
            card.Synced = isSynced;
        }

        Integer cardOriginValue = entity.IssueOrigin;
        if (cardOriginValue != null){
            card.Origin = CardOrigin.fromInt(cardOriginValue);
        }

        Integer cardTypeValue = entity.Type;
        if (cardTypeValue != null){
            card.Type = CardType.fromInt(cardTypeValue);
        }

        Integer cardStatusValue = entity.Status;
        if (cardStatusValue != null){
            card.Status = Card.CardStatus.fromInt(cardStatusValue);
        }

        return card;
    }

    /**
     * Only the name and raw icon are set; the card gets no ID, status or categories here, so the
     * caller must fill in whatever else it needs.
     */
    public Card transform(String cardName, String iconRaw){
        Card card = new Card();
        card.Name = cardName;
        card.IconRaw = iconRaw;
        return card;
    }


    /**
     * Creates a fresh instance of a master, with a new ID from IdGenerator, the master's ID as
     * CardMasterID, and Active status. The categories list and the display settings object are
     * shared by reference with the master, so changing one changes the other.
     */
    public Card transform(CardMasterModel managedFeedCard, List<PresentationItem> artifacts, CardType type){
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

        CardMasterModel.DisplaySettings settings = managedFeedCard.DisplaySettings;
        if (settings != null){
            cardInstance.DisplaySettings = settings;
        }

        cardInstance.Categories = managedFeedCard.Categories;
        // A null type leaves the card's default in place instead of clearing it.
        if (type != null){
            cardInstance.Type = type;
        }
        cardInstance.Status = Card.CardStatus.Active;
        return cardInstance;
    }

}
