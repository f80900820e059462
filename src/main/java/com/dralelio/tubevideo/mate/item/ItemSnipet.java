/*
 * Gson model of one playlist item: its own id, plus a nested snippet with the title, the
 * description, the video id under resourceId and thumbnail URLs in up to five sizes.
 */
package com.dralelio.tubevideo.mate.item;

import com.google.gson.annotations.SerializedName;

public class ItemSnipet {

    @SerializedName("id")
    public String id;

    @SerializedName("snippet")
    public Snippet snippet;

    public class Snippet {

        public String title;
        public String description;
        /**
         * resourceId.videoId is separate from the item's own id, and the liked and recent lists
         * match items by videoId.
         */
        public ResourceId resourceId;
        public Thumbnails thumbnails;

        public class ResourceId {
            public String videoId;
        }

        public class Thumbnails {
            /**
             * Each size maps one JSON key to one field, and a size missing from the JSON leaves
             * its field null.
             */
            @SerializedName("default")
            public Medium thumbDefault;
            @SerializedName("medium")
            public Medium thumbMedium;
            @SerializedName("high")
            public Medium thumbHigh;
            @SerializedName("standard")
            public Medium thumbStandard;
            @SerializedName("maxres")
            public Medium thumbMaxres;

            public class Medium {
                public String url;
            }
        }
    }
}
