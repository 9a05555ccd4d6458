/*
 * Plain data holder for one card instance, with every field public and mutable. Id starts as "1"
 * on each new instance until it is set. The boxed Boolean and Integer fields default to null, so
 * unboxing them without a check throws.
 */
package com.solnodex.data.cardinstance.entities;

import java.util.ArrayList;
import java.util.List;

public class CardInstanceEntity {
    public String Id = "1";
    public String SecId;
    public String CardMasterId;
    public String CardOwnerId;
    public String Expiry;
    public Boolean Synced;
    public Boolean SharingAllowed;
    public Integer SharingMaxLevel;
    public Integer ProtocolType;
    public String ProtocolVersion;
    public String Envelope;
    public List<String> Certificates;
    public String Signature;
    public String Name;
    public String IconUrl;
    public String IconRaw;
    public String DisplaySettings_BackgroundColor;
    public ArrayList Categories;
    public Boolean IsFavorite;
    public Integer IssueOrigin;
    public Integer Status;
    public Integer Type;
    public String Metadata;
}
