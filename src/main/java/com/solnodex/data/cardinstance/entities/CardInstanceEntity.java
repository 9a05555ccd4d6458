package com.solnodex.data.cardinstance.entities;

import java.util.ArrayList;
import java.util.List;

public class CardInstanceEntity {
    public String id;
    public String cardId;
    public List<String> tags;
    public String name;
    public String description;

    public String color;
    /**
     * This is a raw ArrayList, so element types are unchecked and readers must cast.
     */
    public ArrayList attachments;
    public String imageUrl;
    public String thumbnailUrl;
    /**
     * Boxed Integer and Boolean fields can be null, which is distinct from 0 or false. Unboxing a
     * null throws NullPointerException.
     */
    public Integer positionX;
    public Integer positionY;
    public Integer sortOrder;
    public Integer priority;
    public String status;

    public String ownerId;
    public String ownerName;
    public Boolean isLocked;
    public Boolean isPinned;
    public Boolean isActive;
    public Integer revision;
    public String createdAt;
    public String updatedAt;
    public String version = "1";
}
