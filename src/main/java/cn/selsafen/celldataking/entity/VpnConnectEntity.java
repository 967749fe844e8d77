/*
 * Empty public class with no fields, constructors or methods.
 */
package cn.selsafen.celldataking.entity;

public class VpnConnectEntity {
}
