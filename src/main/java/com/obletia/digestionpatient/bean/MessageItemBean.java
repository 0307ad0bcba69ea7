/*
 * Wraps a list of messages, each a MessagesBean of five strings: time, sender type, content type,
 * text and image. The holder only stores and returns the list reference it is given. Nothing here
 * sorts, filters or copies the list.
 */
package com.obletia.digestionpatient.bean;

import java.util.List;

public class MessageItemBean {

    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public void setMessages(List<MessagesBean> messages) {
        this.messages = messages;
    }

    /**
     * Being a static nested class, it can be created without an outer instance. Because it
     * declares a constructor with arguments, the compiler adds no no-argument one, so every
     * instance needs all five values.
     */
    public static class MessagesBean {

        private String createDate;
        private String sendUserType;
        private String contentType;
        private String contentText;
        private String contentImage;

        /**
         * All five parameters are Strings, so passing them in the wrong order still compiles. The
         * order is date, sender type, content type, text, image.
         */
        public MessagesBean(String createDate, String sendUserType, String contentType, String contentText, String contentImage) {
            this.createDate = createDate;
            this.sendUserType = sendUserType;
            this.contentType = contentType;
            this.contentText = contentText;
            this.contentImage = contentImage;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getSendUserType() {
            return sendUserType;
        }

        public void setSendUserType(String sendUserType) {
            this.sendUserType = sendUserType;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public String getContentImage() {
            return contentImage;
        }

        public void setContentImage(String contentImage) {
            this.contentImage = contentImage;
        }
    }
}
