/*
 * A card definition received from the API that can also be sent as a Parcel. @Keep stops the class
 * and its field names from being stripped or renamed. Only some fields are parcelled: Type,
 * IconRaw, Origin and AuthenticationSchemes are not written, so after a round trip the first,
 * second and fourth are null and Origin is reset to SelfIssue. EntityRecord travels as JSON text
 * and is parsed again when read. Roles and categories travel as integer key lists. The write and
 * read order must match field for field.
 */
package com.melnenix.android.cards.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solnodex.base.network.response.ApiResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import model.CardCategory;
import model.CardOrigin;
import model.CardRole;
import model.CardType;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Keep;

@Keep
public class CardMasterModel extends ApiResponse implements ICard, Parcelable {
  public static final Parcelable.Creator<CardMasterModel> CREATOR = new Parcelable.Creator<CardMasterModel>() {
    @Override
    public CardMasterModel createFromParcel(Parcel in) {
      return new CardMasterModel(in);
    }

    @Override
    public CardMasterModel[] newArray(int size) {
      return new CardMasterModel[size];
    }
  };
  public String ID;
  /**
   * Parcelled as its string form and reparsed; it ends up null if absent or unparseable.
   */
  public JsonObject EntityRecord;
  public CardType Type;
  public String Name;
  public String Description;
  public String IconURL;
  public String IconAttachmentID;
  public String IconRaw;
  public CardMasterModel.DisplaySettings DisplaySettings;
  public String CountryCode;
  public CardOrigin Origin;
  public List<CardCategory> Categories;
  public List<CardRole> Roles;
  /**
   * May be null; getOwners reports null as 0.
   */
  public Integer CardInstancesCount;
  public String OrganizationID;
  public List<Object> AuthenticationSchemes;

  public CardMasterModel() {
    this.Origin = CardOrigin.SelfIssue;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.ID);
    dest.writeString(this.Name);
    dest.writeString(this.Description);
    dest.writeString(this.IconURL);
    // A null DisplaySettings writes a null string. The reading constructor still creates
    // DisplaySettings, holding a null color.
    dest.writeString(this.DisplaySettings == null ? null : this.DisplaySettings.BackgroundColor);
    dest.writeString(this.CountryCode);
    // The presence byte lets a null count come back as null rather than 0.
    if (this.CardInstancesCount == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeInt(this.CardInstancesCount);
    }

    dest.writeString(this.OrganizationID);
    dest.writeString(this.IconAttachmentID);
    // Null Categories or Roles are written as empty lists, so after unparcelling both lists are
    // empty rather than null.
    ArrayList<Integer> categoriesKeys = new ArrayList();
    if (this.Categories != null) {
      for (CardCategory m : this.Categories) {
        categoriesKeys.add(m.getKey());
      }
    }
    dest.writeList(categoriesKeys);

    ArrayList<Integer> RolesKeys = new ArrayList();
    if (this.Roles != null) {
      for (CardRole m : this.Roles) {
        RolesKeys.add(m.getKey());
      }
    }
    dest.writeList(RolesKeys);

    // The null check keeps entityRecord(), which dereferences EntityRecord, from being called on
    // null.
    dest.writeString(this.EntityRecord == null ? null : this.entityRecord());
  }

  public CardMasterModel(Parcel in) {
    // Origin is not in the parcel, so every unparcelled card gets SelfIssue.
    this.Origin = CardOrigin.SelfIssue;
    this.ID = in.readString();
    this.Name = in.readString();
    this.Description = in.readString();
    this.IconURL = in.readString();
    this.DisplaySettings = new CardMasterModel.DisplaySettings();
    this.DisplaySettings.BackgroundColor = in.readString();
    this.CountryCode = in.readString();
    this.CardInstancesCount = in.readByte() == 0 ? null : in.readInt();
    this.OrganizationID = in.readString();
    this.IconAttachmentID = in.readString();

    this.Categories = new ArrayList();
    ArrayList<Integer> categoriesInputKeys = new ArrayList<>();
    in.readList(categoriesInputKeys, null);
    for (int key : categoriesInputKeys) {
      this.Categories.add(CardCategory.fromKey(key));
    }

    this.Roles = new ArrayList();
    ArrayList<Integer> RolesInputKeys = new ArrayList<>();
    in.readList(RolesInputKeys, null);
    for (int key : RolesInputKeys) {
      this.Roles.add(CardRole.fromKey(key));
    }

    JsonObject tree = null;
    String src = in.readString();
    try {
      // A null string, malformed JSON, or JSON that is not an object throws here; the exception is
      // swallowed and EntityRecord stays null.
      tree = new JsonParser().parse(src).getAsJsonObject();
    } catch (Exception ex) {
      // just go on
    }
    this.EntityRecord = tree;
  }

  /**
   * Requires EntityRecord to be non-null.
   */
  public String entityRecord() {
    return this.EntityRecord.toString();
  }

  /**
   * Returns false when Roles is null.
   */
  public boolean isManager() {
    return this.Roles != null && this.Roles.contains(CardRole.Manager);
  }

  public String getCountry() {
    return this.CountryCode;
  }

  public String getID() {
    return this.ID;
  }

  public String getSecId() {
    return null;
  }

  public String getName() {
    return this.Name;
  }

  public String getIconUrl() {
    return this.IconURL;
  }

  public int getOwners() {
    return this.CardInstancesCount == null ? 0 : this.CardInstancesCount;
  }

  /**
   * Dereferences DisplaySettings directly, so it fails on a no-arg-constructed card whose settings
   * were never assigned; unparcelled cards always have them.
   */
  public String getPrimaryColor() {
    return this.DisplaySettings.BackgroundColor;
  }

  @Keep
  public static final class DisplaySettings {
    public String BackgroundColor;

    public DisplaySettings() {
    }
  }
}
