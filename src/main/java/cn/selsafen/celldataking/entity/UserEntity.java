/*
 * Holds the session token for a user, with a getter, a setter and a toString that prints it.
 */
package cn.selsafen.celldataking.entity;

public class UserEntity {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UserEntity{" +
                "token=" + token +
                '}';
    }
}
