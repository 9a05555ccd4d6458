/*
 * Plain data holder, with no behavior, for one card master record: identity, issuer and
 * organization references, display data such as name, icon and background color, and category,
 * permission and role lists.
 */
package com.solnodex.data.cardmaster.entities;

import java.util.List;

/**
 * A card master (issuer template) row. The list columns are stored comma-joined.
 */
public class CardMasterEntity {
    public String id;
    public String name;
    public String description;
    public String iconUrl;
    public String iconRaw;
    public String displaySettingsBackgroundColor;
    public String countryCode;
    /**
     * Boxed, like type and issueOrigin, so an unknown value stays null instead of 0.
     */
    public Integer cardInstancesCount;
    public Integer type;
    public String organizationId;
    public String iconAttachmentId;
    public List<String> categories;
    public List<String> permissions;
    public String entityRecord;
    public List<String> roles;
    public Integer issueOrigin;
    public String metadata;
}
