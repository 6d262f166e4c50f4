/*
 * Holds just account, nickname and picUrl, a subset of User's fields, and adds a toString for
 * logging.
 */
package app.belreria.model;

public class UserUpdateInfo {

    private String account;
    private String nickname;
    private String picUrl;

    public String getAccount() {
        return account;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        // Prints the fields in the order picUrl, nickname, account, the reverse of their
        // declaration order. Nulls appear as 'null'; for example, with only nickname "x" set, it
        // gives UserUpdateInfo{picUrl='null', nickname='x', account='null'}.
        return "UserUpdateInfo{" +
                "picUrl='" + picUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", account='" + account + '\'' +
                '}';
    }
}
