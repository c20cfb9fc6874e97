/*
 * Maps the message list answer to a list of entries filled by JSON field names; the bean has no
 * setters, so it only reads what the server sent.
 */
package com.jaldador.netword.bean;

import java.util.List;

/**
 * System messages (site/article/index).
 */
public class MessageBean {

    /**
     * Null when the answer carries no data key.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * One message; its id fetches the full text.
     */
    public static class DataDTO {

        /**
         * An int, so a missing id reads as 0 rather than null.
         */
        private int id;
        private String title;
        private String created_at;
        private String summary;
        private String image;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getSummary() {
            return summary;
        }

        public String getImage() {
            return image;
        }
    }
}
