/*
 * Holds one delivery recipient as plain strings: an id, contact details, notes and shipment text,
 * plus the three localized texts for that row's delete confirmation. The form activity fills an
 * instance and the list adapter reads it. The list activity and the form pass whole ArrayLists of
 * these between them as Serializable extras. Every field stays null until its setter is called, so
 * a fresh instance reads back null from every getter.
 */
package com.model;

import java.io.Serializable;

/** One recipient of a multi-delivery booking. Serializable, as the list travels in Bundles. */
public class DeliveryDetails implements Serializable {

    /**
     * Compared with equals when the form replaces an edited entry, so two entries with equal ids
     * are treated as the same recipient. Ids made by the form are decimal strings such as "3".
     */
    private String recipientId;
    private String recipientName;
    private String recipientAddress;
    private String recipientEmailAddress;
    private String recipientPhoneNumber;
    private String recipientPhoneCode;
    private String additionalNotes;
    private String shippmentDetailTxt;
    /**
     * Stored per item, together with yesLbl and noLbl, so the adapter can build the delete dialog
     * without a label lookup of its own.
     */
    private String deleteDeliverDetailLbl;
    private String yesLbl;
    private String noLbl;
    private String recipientvLatitude;
    private String recipientvLongitude;
    private String packageTypeId;
    private String vPackageTypeName;

    /**
     * Getters return null for unset fields. The form passes these to setText, and TextView shows
     * null as empty text.
     */
    public String getRecipientId() { return recipientId; }
    public void setRecipientId(String recipientId) { this.recipientId = recipientId; }
    public String getRecipientName() { return recipientName; }
    public void setRecipientName(String recipientName) { this.recipientName = recipientName; }
    public String getRecipientAddress() { return recipientAddress; }
    public void setRecipientAddress(String recipientAddress) { this.recipientAddress = recipientAddress; }
    public String getRecipientEmailAddress() { return recipientEmailAddress; }
    public void setRecipientEmailAddress(String recipientEmailAddress) { this.recipientEmailAddress = recipientEmailAddress; }
    public String getRecipientPhoneNumber() { return recipientPhoneNumber; }
    public void setRecipientPhoneNumber(String recipientPhoneNumber) { this.recipientPhoneNumber = recipientPhoneNumber; }
    public String getRecipientPhoneCode() { return recipientPhoneCode; }
    public void setRecipientPhoneCode(String recipientPhoneCode) { this.recipientPhoneCode = recipientPhoneCode; }
    public String getAdditionalNotes() { return additionalNotes; }
    public void setAdditionalNotes(String additionalNotes) { this.additionalNotes = additionalNotes; }
    public String getShippmentDetailTxt() { return shippmentDetailTxt; }
    public void setShippmentDetailTxt(String shippmentDetailTxt) { this.shippmentDetailTxt = shippmentDetailTxt; }
    public String getDeleteDeliverDetailLbl() { return deleteDeliverDetailLbl; }
    public void setDeleteDeliverDetailLbl(String deleteDeliverDetailLbl) { this.deleteDeliverDetailLbl = deleteDeliverDetailLbl; }
    public String getYesLbl() { return yesLbl; }
    public void setYesLbl(String yesLbl) { this.yesLbl = yesLbl; }
    public String getNoLbl() { return noLbl; }
    public void setNoLbl(String noLbl) { this.noLbl = noLbl; }
    public void setRecipientvLatitude(String recipientvLatitude) { this.recipientvLatitude = recipientvLatitude; }
    public void setRecipientvLongitude(String recipientvLongitude) { this.recipientvLongitude = recipientvLongitude; }
    public void setPackageTypeId(String packageTypeId) { this.packageTypeId = packageTypeId; }
    public void setvPackageTypeName(String vPackageTypeName) { this.vPackageTypeName = vPackageTypeName; }
}
