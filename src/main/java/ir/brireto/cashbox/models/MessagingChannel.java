/*
 * Gson-mapped, serializable description of one notification channel, with Settings holding the
 * channel list plus a switch for messenger channels. A channel counts as a messenger only for its
 * two messenger keys, and effectiveChannels drops those when the switch is off. fallsBackToSms,
 * isSilent and carrier all work on that filtered list, while byKey searches the full stored list.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/** One way the server can reach the user. */
@Keep
public class MessagingChannel implements Serializable
{
    @SerializedName("key")
    private String key;

    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("active")
    private boolean active;

    @SerializedName("linked")
    private boolean linked;

    public String getKey()
    {
        // A missing key reads as empty, so the key comparisons in this class never see null.
        return key == null ? "" : key;
    }

    public boolean isActive()
    {
        return active;
    }

    /**
     * Whether this channel is enabled, linked and active at once.
     */
    public boolean isDelivering()
    {
        // Example: enabled and linked but not active is not delivering.
        return enabled && linked && active;
    }

    public boolean isSms()
    {
        return "sms".equals(getKey());
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isLinked()
    {
        return linked;
    }

    public boolean isMessenger()
    {
        return "bale".equals(getKey()) || "eitaa".equals(getKey());
    }

    @Keep
    public static class Settings implements Serializable
    {
        @SerializedName("channels")
        private ArrayList<MessagingChannel> channels;

        @SerializedName("messengers_enabled")
        private boolean messengersEnabled;

        public ArrayList<MessagingChannel> getChannels()
        {
            // A missing list yields a new empty list on each call, so adding to that returned list
            // stores nothing.
            return channels == null ? new ArrayList<MessagingChannel>() : channels;
        }

        public boolean isMessengersEnabled()
        {
            return messengersEnabled;
        }

        /**
         * The channels to present: messengers are left out unless messengers are enabled.
         */
        public ArrayList<MessagingChannel> effectiveChannels()
        {
            // With messengers enabled this returns the stored list itself; otherwise a new
            // filtered list.
            if (messengersEnabled) return getChannels();

            ArrayList<MessagingChannel> out = new ArrayList<>();

            for (MessagingChannel channel : getChannels())
            {
                if (!channel.isMessenger()) out.add(channel);
            }

            return out;
        }

        /**
         * Whether SMS is enabled while no effective messenger channel is.
         */
        public boolean fallsBackToSms()
        {
            // byKey searches the unfiltered list, and the first channel keyed "sms" decides.
            MessagingChannel sms = byKey("sms");

            if (sms == null || !sms.isEnabled()) return false;

            for (MessagingChannel channel : effectiveChannels())
            {
                // With messengers switched off the filtered list holds none, so an enabled SMS
                // channel alone gives true.
                if (channel.isMessenger() && channel.isEnabled()) return false;
            }

            return true;
        }

        public MessagingChannel byKey(String key)
        {
            for (MessagingChannel channel : getChannels())
            {
                if (channel.getKey().equals(key)) return channel;
            }

            return null;
        }

        /**
         * Whether there are effective channels and none of them is enabled.
         */
        public boolean isSilent()
        {
            ArrayList<MessagingChannel> channels = effectiveChannels();

            // With no channels at all the result is false, not silent.
            if (channels.isEmpty()) return false;

            for (MessagingChannel channel : channels)
            {
                if (channel.isEnabled()) return false;
            }

            return true;
        }

        /**
         * The first effective channel that is delivering, or null.
         */
        public MessagingChannel carrier()
        {
            // Order follows the stored list, so the first delivering channel wins.
            for (MessagingChannel channel : effectiveChannels())
            {
                if (channel.isDelivering()) return channel;
            }

            return null;
        }

    }
}
