/*
 * Wraps a single authinfo string with a getter, setter and toString; the field is package-private,
 * so same-package code can also set it directly.
 */
package cn.selsafen.celldataking.entity;

public class OrderEntity {

    String authinfo;

    public String getAuthinfo() {
        return authinfo;
    }

    public void setAuthinfo(String authinfo) {
        this.authinfo = authinfo;
    }

    @Override
    public String toString() {
        return "OrderEntity{" +
                "authinfo='" + authinfo + '\'' +
                '}';
    }
}
