/*
 * Empty public class; it declares no fields, constructors or methods.
 */
package cn.selsafen.celldataking.entity;

public class PatchOrderEntity {
}
