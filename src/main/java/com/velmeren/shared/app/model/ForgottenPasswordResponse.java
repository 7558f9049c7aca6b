/*
 * Holds the five text fields of a forgotten-password reply, filled by Gson from the JSON keys
 * named in @SerializedName, and lets that reply travel between Android components as a Parcelable.
 * equals and hashCode cover the same five fields, so equal replies hash alike. writeToParcel and
 * CREATOR move the fields in one shared order, which both must keep.
 */
package com.velmeren.shared.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ForgottenPasswordResponse implements Parcelable {
  @SerializedName("email")
  @Expose
  private String email;
  @SerializedName("displayText")
  @Expose
  private String displayText;
  @SerializedName("error")
  @Expose
  private String error;
  /**
   * Like the other fields, success and sent are held as String, so Gson stores whatever text the
   * reply carries for them.
   */
  @SerializedName("success")
  @Expose
  private String success;
  @SerializedName("sent")
  @Expose
  private String sent;

  /**
   * @return The email
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email The email
   */
  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * @return The displayText
   */
  public String getDisplayText() {
    return displayText;
  }

  /**
   * @param displayText The displayText
   */
  public void setDisplayText(String displayText) {
    this.displayText = displayText;
  }

  /**
   * @return The error
   */
  public String getError() {
    return error;
  }

  /**
   * @param error The error
   */
  public void setError(String error) {
    this.error = error;
  }

  /**
   * @return The success
   */
  public String getSuccess() {
    return success;
  }

  /**
   * @param success The success
   */
  public void setSuccess(String success) {
    this.success = success;
  }

  /**
   * @return The sent
   */
  public String getSent() {
    return sent;
  }

  /**
   * @param sent The sent
   */
  public void setSent(String sent) {
    this.sent = sent;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public int hashCode() {
    HashCodeBuilder hcb = new HashCodeBuilder();
    // Uses the same five fields that equals compares, so equal responses always give equal hash
    // codes.
    hcb.append(email).append(displayText).append(error).append(success).append(sent);
    return hcb.toHashCode();
  }

  @Override
  public boolean equals(Object other) {
    // Same-instance shortcut first; then any object that is not a ForgottenPasswordResponse, null
    // included, is unequal, and the five fields are compared with null matching only null.
    if (other == this) {
      return true;
    }
    if ((other instanceof ForgottenPasswordResponse) == false) {
      return false;
    }
    ForgottenPasswordResponse rhs = ((ForgottenPasswordResponse) other);
    EqualsBuilder eb = new EqualsBuilder();
    eb.append(email, rhs.email).append(displayText, rhs.displayText).append(error, rhs.error)
        .append(success, rhs.success).append(sent, rhs.sent);
    return eb.isEquals();
  }

  @Override
  public int describeContents() {
    // Zero means no file descriptors or other special objects are in the parcelled data.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes email, displayText, error, success and sent in this order; createFromParcel reads
    // them back in exactly this order, so adding or moving a field means changing both.
    dest.writeValue(email);
    dest.writeValue(displayText);
    dest.writeValue(error);
    dest.writeValue(success);
    dest.writeValue(sent);
  }

  public static final Parcelable.Creator<ForgottenPasswordResponse> CREATOR = new Creator<ForgottenPasswordResponse>() {

    @Override
    public ForgottenPasswordResponse createFromParcel(Parcel source) {
      ForgottenPasswordResponse instance = new ForgottenPasswordResponse();
      // Each readValue returns the next stored value; the String casts hold because writeToParcel
      // stored only String values or null.
      instance.email = (String) source.readValue(String.class.getClassLoader());
      instance.displayText = (String) source.readValue(String.class.getClassLoader());
      instance.error = (String) source.readValue(String.class.getClassLoader());
      instance.success = (String) source.readValue(String.class.getClassLoader());
      instance.sent = (String) source.readValue(String.class.getClassLoader());
      return instance;
    }

    @Override
    public ForgottenPasswordResponse[] newArray(int size) {
      // Used by the Parcelable framework to allocate typed arrays; every slot starts null.
      return new ForgottenPasswordResponse[size];
    }
  };
}
