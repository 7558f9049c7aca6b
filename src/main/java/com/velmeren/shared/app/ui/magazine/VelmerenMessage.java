/*
 * Parcelable model of a magazine message, built either through setters or from an Appboy
 * ShortNewsCard or CaptionedImageCard. The card constructor copies title, description, image,
 * viewed flag and creation time, builds a subtitle from the app title and a relative-time string,
 * and turns card extras into buttons. The parcel carries only the text fields, read flag and send
 * date, so an unparcelled message has no card and no buttons. setMessageViewed forwards viewed
 * state and click and impression logging to the card, so it needs a card-built message.
 */
package com.velmeren.shared.app.ui.magazine;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import com.velmeren.advisorapp.R;
import com.appboy.models.cards.CaptionedImageCard;
import com.appboy.models.cards.Card;
import com.appboy.models.cards.ShortNewsCard;

import common.android.utils.localization.Localization;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class VelmerenMessage implements Parcelable {

    private String title;
    private String subtitle;
    private String description;
    private String sender;
    private String imageURL;
    private boolean isItRead;
    private Date sendDate;
    /**
     * Starts empty so countButtons and getButton work for messages without a card and after
     * unparcelling.
     */
    private ArrayList<VelmerenMessageButton> buttons = new ArrayList<>();
    /**
     * Null for setter-built or unparcelled messages; isAppboy reports whether it is set.
     */
    private Card card;
    public static final Parcelable.Creator<VelmerenMessage> CREATOR = new Parcelable.Creator<VelmerenMessage>() {
        @Override
        public VelmerenMessage createFromParcel(Parcel source) {
            return new VelmerenMessage(source);
        }

        @Override
        public VelmerenMessage[] newArray(int size) {
            return new VelmerenMessage[size];
        }
    };

    public VelmerenMessage() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, and maps the -1 marker back to a null date.
     * The card and buttons are not restored.
     */
    protected VelmerenMessage(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.sender = in.readString();
        this.imageURL = in.readString();
        this.isItRead = in.readByte() != 0;
        long tmpSendDate = in.readLong();
        this.sendDate = tmpSendDate == -1 ? null : new Date(tmpSendDate);
    }

    public VelmerenMessage(Card card) {
        this.card = card;
        // The app title serves as the magazine name in the subtitle and as the sender of news
        // cards.
        String MagazineTitle = Localization.getString(R.string.appirator_app_title);

        // The exact class is compared, so a subclass of either card type matches neither branch
        // and leaves the text fields null, though buttons are still collected below.
        if (card.getClass() == ShortNewsCard.class) {
            ShortNewsCard shortNewsCard = (ShortNewsCard) card;

            // getCreated is in seconds; the cast makes the multiplication by 1000 happen in long
            // arithmetic, e.g. 1,000 s becomes 1,000,000 ms.
            Date tmpDate = new Date((long)card.getCreated() * 1000);

            this.title = shortNewsCard.getTitle();
            this.subtitle = MagazineTitle + " " + dateString(tmpDate);
            this.description = shortNewsCard.getDescription();
            this.sender = MagazineTitle;
            this.sendDate = tmpDate;
            this.isItRead = shortNewsCard.getViewed();
            this.imageURL = shortNewsCard.getImageUrl();
        }

        if (card.getClass() == CaptionedImageCard.class) {
            CaptionedImageCard imageCard = (CaptionedImageCard) card;

            Date tmpDate = new Date((long)card.getCreated() * 1000);

            this.title = imageCard.getTitle();
            this.subtitle = MagazineTitle + " " + dateString(tmpDate);
            this.description = imageCard.getDescription();
            // Captioned image cards name the card's domain as sender instead of the app title.
            this.sender = imageCard.getDomain();
            this.sendDate = tmpDate;
            this.isItRead = imageCard.getViewed();
            this.imageURL = imageCard.getImageUrl();
        }
        updateButtons(card);
    }

    /**
     * Each extra whose key contains "button" becomes a button named by the text between the first
     * two double quotes of the key, e.g. key button "Open" gives the name Open, with the extra's
     * value as the second argument. A matching key must contain a double quote, or index 1 of the
     * split is out of range. Buttons follow the map's iteration order.
     */
    private void updateButtons(Card appboyMessage) {
            Map<String, String> buttonsSet = appboyMessage.getExtras();
            for (Map.Entry<String, String> entryMap : buttonsSet.entrySet()){
                if (entryMap.getKey().contains("button")) {
                    String buttonName = entryMap.getKey().split("\"")[1];
                    VelmerenMessageButton button = new VelmerenMessageButton(buttonName, entryMap.getValue());
                    buttons.add(button);
                }
            }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setText(String text) {
        this.description = text;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setRead(boolean read) {
        isItRead = read;
    }

    public void setSendDate(Date sendDate) {
        this.sendDate = sendDate;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return description;
    }

    public String getSender() {
        return sender;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean isRead() {
        return isItRead;
    }

    public Date getSendDate() { return sendDate; }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * Returns the internal list itself, so changes made through it change this message.
     */
    public List<VelmerenMessageButton> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<VelmerenMessageButton> buttons) {
        this.buttons = buttons;
    }

    public int countButtons() {
        return buttons.size();
    }

    public VelmerenMessageButton getButton(int index) {
        return buttons.get(index);
    }

    public boolean isAppboy() {
        return card != null;
    }

    /**
     * Picks the largest nonzero unit of the time since aDate, using a 360-day year (31,104,000,000
     * ms) and a 30-day month (2,592,000,000 ms), each unit taken from the remainder of the one
     * above. The localized text's "%ld" is replaced by the count. For example, 45 days gives year
     * 0 and month 1, so the singular month string; 3 h 10 min gives hours 3. A future date makes
     * every unit zero or negative and falls to the less-than-a-minute text.
     */
    public static String dateString(Date aDate) {
        String dateString;

        Date now = Calendar.getInstance().getTime();

        long diffInMS = now.getTime() - aDate.getTime();
        long year = diffInMS / 31104000000L;
        long month = (diffInMS % 31104000000L) / 2592000000L;
        long days = ((diffInMS % 31104000000L) % 2592000000L) / DateUtils.DAY_IN_MILLIS;
        long hours = (((diffInMS % 31104000000L) % 2592000000L) % DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS;
        long minutes = ((((diffInMS % 31104000000L) % 2592000000L) % DateUtils.DAY_IN_MILLIS) % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;

        if (year == 1) {
            dateString = Localization.getString(R.string.label_text_for_date_year_ago).replace("%ld", String.valueOf(year));
        } else if (year > 1) {
            dateString = Localization.getString(R.string.label_text_for_date_years_ago).replace("%ld", String.valueOf(year));
        } else if (month == 1) {
            dateString = Localization.getString(R.string.label_text_for_date_month_ago).replace("%ld", String.valueOf(month));
        } else if (month > 1 && month < 12) {
            dateString = Localization.getString(R.string.label_text_for_date_months_ago).replace("%ld", String.valueOf(month));
        } else if (days == 1) {
            dateString = Localization.getString(R.string.label_text_for_date_day_ago).replace("%ld", String.valueOf(days));
        } else if (days > 1 && days < 31) {
            dateString = Localization.getString(R.string.label_text_for_date_days_ago).replace("%ld", String.valueOf(days));
        } else if (hours == 1) {
            dateString = Localization.getString(R.string.label_text_for_date_hour_ago).replace("%ld", String.valueOf(hours));
        } else if (hours > 1 && hours < 24) {
            dateString = Localization.getString(R.string.label_text_for_date_hours_ago).replace("%ld", String.valueOf(hours));
        } else if (minutes == 1) {
            dateString = Localization.getString(R.string.label_text_for_date_minute_ago).replace("%ld", String.valueOf(minutes));
        } else if (minutes > 1 && minutes < 60) {
            dateString = Localization.getString(R.string.label_text_for_date_minutes_ago).replace("%ld", String.valueOf(minutes));
        } else {
            dateString = Localization.getString(R.string.label_text_for_date_less_than_minute);
        }
        return dateString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.sender);
        dest.writeString(this.imageURL);
        // The boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isItRead ? (byte) 1 : (byte) 0);
        // A null date is written as -1 for the constructor to map back to null.
        dest.writeLong(this.sendDate != null ? this.sendDate.getTime() : -1);
    }

    /**
     * Marks the card viewed, logs a click and an impression on it, then mirrors the flag locally;
     * needs a card, since getCard returns null otherwise.
     */
    public void setMessageViewed(boolean isViewed) {
        getCard().setViewed(isViewed);
        getCard().logClick();
        getCard().logImpression();
        this.setRead(isViewed);
    }

    /**
     * Compares every field, including buttons and card, so a message and its unparcelled copy
     * differ when the original has a card or buttons.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || VelmerenMessage.class != o.getClass()) {
            return false;
        }
        VelmerenMessage that = (VelmerenMessage) o;
        return isItRead == that.isItRead && Objects.equals(title, that.title) && Objects.equals(subtitle, that.subtitle) && Objects.equals(description, that.description) && Objects.equals(sender, that.sender) && Objects.equals(imageURL, that.imageURL) && Objects.equals(sendDate, that.sendDate) && Objects.equals(buttons, that.buttons) && Objects.equals(card, that.card);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; because they are mutable, changing a message kept in a
        // hash-based collection changes its hash.
        return Objects.hash(title, subtitle, description, sender, imageURL, isItRead, sendDate, buttons, card);
    }

    @NotNull
    @Override
    public String toString() {
        return "VelmerenMessage{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", description='" + description + '\'' +
                ", sender='" + sender + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", isItRead=" + isItRead +
                ", sendDate=" + sendDate +
                ", buttons=" + buttons +
                ", card=" + card +
                '}';
    }

}
