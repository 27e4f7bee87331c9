package com.DalvaVo.campus.modle;

/**
 * An event type, as /Activity/GetActivityType lists them.
 */
public class EventTag {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
