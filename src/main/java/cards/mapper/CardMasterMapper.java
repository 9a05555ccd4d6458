/*
 * Maps card masters between three forms: the JSON object from a feed payload, the model, and the
 * stored entity. Categories and roles are stored as lists of decimal key strings and the entity
 * record as JSON text, and the model-to-entity and entity-to-model transforms undo each other for
 * these fields. update merges incoming model data into an existing entity by first turning the
 * model into an entity with transform, then copying fields under per-field rules.
 */
package cards.mapper;

import model.CardCategory;
import model.CardOrigin;
import model.CardRole;
import model.CardType;

import com.melnenix.android.cards.model.CardMasterModel;
import com.solnodex.data.cardmaster.entities.CardMasterEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CardMasterMapper {

    /**
     * Fields are read from the nested "Data" object, which must exist. EntityID, Name and
     * CountryCode are required: Gson's get returns null for a missing key, so getAsString then
     * throws. Description, Categories and Icon are optional, and Icon fills IconRaw. Categories is
     * always a list, empty when the key is absent.
     */
    public CardMasterModel transform(JsonObject mfcJson) {
        JsonObject dataJson = mfcJson.getAsJsonObject("Data");

        CardMasterModel managedFeedCard = new CardMasterModel();

        managedFeedCard.ID = dataJson.get("EntityID").getAsString();
        managedFeedCard.Name = dataJson.get("Name").getAsString();

        if(dataJson.has("Description")){
            managedFeedCard.Description = dataJson.get("Description").getAsString();
        }

        managedFeedCard.CountryCode = dataJson.get("CountryCode").getAsString();
        managedFeedCard.Categories = new ArrayList<>();

        if(dataJson.has("Categories")){
            JsonArray categories = dataJson.get("Categories").getAsJsonArray();
            // Each element must be a JSON number, or getAsInt throws and the whole parse fails.
            for (int i = 0; i < categories.size(); i++){
                managedFeedCard.Categories.add(CardCategory.fromKey(categories.get(i).getAsInt()));
            }
        }

        if(dataJson.has("Icon")){
            managedFeedCard.IconRaw = dataJson.get("Icon").getAsString();
        }

        return managedFeedCard;
    }

    /**
     * Keeps the input order; a null list throws.
     */
    public List<CardMasterModel> transform(List<CardMasterEntity> cmeList){
        List<CardMasterModel> managedFeedCards = new ArrayList<>();
        for (CardMasterEntity cme : cmeList){
            managedFeedCards.add(this.transform(cme));
        }
        return managedFeedCards;
    }

    /**
     * The entity's categories and roles lists must be non-null and hold integer strings, as the
     * reverse transform produces; otherwise the loops throw. Null origin or type columns leave
     * those fields unassigned.
     */
    public CardMasterModel transform(CardMasterEntity entity){
        CardMasterModel managedFeedCard = new CardMasterModel();

        managedFeedCard.ID = entity.id;
        managedFeedCard.Name = entity.name;
        managedFeedCard.Description = entity.description;
        managedFeedCard.IconURL = entity.iconUrl;

        // Display settings are always created, even when the stored colour is null.
        CardMasterModel.DisplaySettings settings = new CardMasterModel.DisplaySettings();
        settings.BackgroundColor = entity.displaySettingsBackgroundColor;
        managedFeedCard.DisplaySettings = settings;

        managedFeedCard.CountryCode = entity.countryCode;
        managedFeedCard.CardInstancesCount = entity.cardInstancesCount;
        managedFeedCard.OrganizationID = entity.organizationId;
        managedFeedCard.IconAttachmentID = entity.iconAttachmentId;

        managedFeedCard.Categories = new ArrayList<>();
        for (String c : entity.categories) {
            managedFeedCard.Categories.add(CardCategory.fromKey(Integer.parseInt(c)));
        }

        managedFeedCard.Roles = new ArrayList<>();
        for (String r : entity.roles) {
            managedFeedCard.Roles.add(CardRole.fromKey(Integer.parseInt(r)));
        }

        String rec = entity.entityRecord;
        if (rec != null){
            JsonObject record = null;
            // Valid JSON that is not an object, such as an array, also ends as null, because
            // getAsJsonObject throws inside the same try. A null column leaves EntityRecord
            // unassigned.
            try {
                record = new JsonParser().parse(rec).getAsJsonObject();
            } catch (Exception e) {
                // a malformed record is left unset
            }
            managedFeedCard.EntityRecord = record;
        }

        Integer cardOrigin = entity.issueOrigin;
        if (cardOrigin != null){
            managedFeedCard.Origin = CardOrigin.fromInt(cardOrigin);
        }

        Integer cardType = entity.type;
        if (cardType != null){
            managedFeedCard.Type = CardType.fromInt(cardType);
        }

        return managedFeedCard;
    }

    /**
     * Converts a card back to an entity. Null origin or type leaves those columns unset. Without
     * display settings, the colour is left unset.
     */
    public CardMasterEntity transform(CardMasterModel managedFeedCard) {
        CardMasterEntity copy = new CardMasterEntity();

        copy.id = managedFeedCard.ID;
        copy.name = managedFeedCard.Name;
        copy.description = managedFeedCard.Description;
        copy.iconUrl = managedFeedCard.IconURL;
        if (managedFeedCard.DisplaySettings != null) {
            // The colour is read through getPrimaryColor rather than from the BackgroundColor
            // field.
            copy.displaySettingsBackgroundColor = managedFeedCard.getPrimaryColor();
        }
        copy.countryCode = managedFeedCard.CountryCode;
        copy.cardInstancesCount = managedFeedCard.CardInstancesCount;
        copy.organizationId = managedFeedCard.OrganizationID;
        copy.iconAttachmentId = managedFeedCard.IconAttachmentID;

        // Null category or role lists become empty lists, so entities built here always meet the
        // non-null rule of the entity-to-model transform.
        ArrayList<String> categories = new ArrayList<>();
        List<CardCategory> cardCategories = managedFeedCard.Categories;
        if ((cardCategories != null)) {
            for (CardCategory c : cardCategories) {
                categories.add(String.valueOf(c.getKey()));
            }
        }
        copy.categories = categories;

        ArrayList<String> roles = new ArrayList<>();
        List<CardRole> cardRoles = managedFeedCard.Roles;
        if ((cardRoles != null)) {
            for (CardRole r : cardRoles) {
                roles.add(String.valueOf(r.getKey()));
            }
        }
        copy.roles = roles;

        JsonElement rec = managedFeedCard.EntityRecord;
        if (rec != null){
            // Gson's toString gives JSON text that JsonParser reads back in the reverse transform.
            copy.entityRecord = rec.toString();
        }

        copy.iconRaw = managedFeedCard.IconRaw;

        CardOrigin cardOrigin = managedFeedCard.Origin;
        if (cardOrigin != null){
            copy.issueOrigin = cardOrigin.getValue();
        }

        CardType cardType = managedFeedCard.Type;
        if (cardType != null){
            copy.type = cardType.getValue();
        }

        return copy;
    }

    /**
     * Merges delta into origin in place and returns origin itself. cardInstancesCount is always
     * overwritten, even with null. Description, icon URL, raw icon, attachment ID and entity
     * record are replaced only by non-null values. Organization ID and type are filled only when
     * origin has none. ID, name, country code, colour and issue origin are never changed.
     */
    public CardMasterEntity update(CardMasterEntity origin, CardMasterModel delta){
        CardMasterEntity copy = this.transform(delta);

        origin.cardInstancesCount = copy.cardInstancesCount;

        String description = copy.description;
        if (description != null){
            origin.description = description;
        }

        String iconUrl = copy.iconUrl;
        if (iconUrl != null){
            origin.iconUrl = iconUrl;
        }

        String iconRaw = copy.iconRaw;
        if (iconRaw != null){
            origin.iconRaw = iconRaw;
        }

        if (origin.organizationId == null){
            String organizationId = copy.organizationId;
            if (organizationId != null){
                origin.organizationId = organizationId;
            }
        }

        if (origin.type == null){
            Integer cardType = copy.type;
            if (cardType != null){
                origin.type = cardType;
            }
        }

        String attachmentId = copy.iconAttachmentId;
        if (attachmentId != null){
            origin.iconAttachmentId = attachmentId;
        }

        // transform always builds a list, so categories are always replaced here, even by an empty
        // list when the delta has none.
        List<String> categories = copy.categories;
        if (categories != null){
            origin.categories = categories;
        }

        List<String> labels = copy.permissions;
        if (labels != null){
            origin.permissions = labels;
        }

        List<String> roles = copy.roles;
        // Roles are merged as a union rather than replaced: origin ["1","2"] plus delta ["2","3"]
        // gives the three distinct values, in HashSet order rather than input order. An empty or
        // missing delta list keeps origin's roles.
        if (roles != null && roles.size() > 0){
            if (origin.roles != null && origin.roles.size() > 0){
                HashSet<String> roleSet = new HashSet<>(origin.roles);
                roleSet.addAll(copy.roles);
                origin.roles = new ArrayList<>(roleSet);
            } else {
                origin.roles = copy.roles;
            }
        }

        String entityRecordString = copy.entityRecord;
        if (entityRecordString != null){
            origin.entityRecord = entityRecordString;
        }

        return origin;
    }

}
