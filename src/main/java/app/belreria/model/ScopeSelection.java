/*
 * Pairs a scope string with a selected flag. The two-argument constructor is the only one
 * declared, so both values must be given up front; either can be changed later through its setter.
 */
package app.belreria.model;

public class ScopeSelection {

    private String scope;
    private boolean select;

    public ScopeSelection(String scope, boolean select) {
        this.scope = scope;
        this.select = select;
    }

    public String getScope() {
        return scope;
    }

    public boolean isSelect() {
        return select;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
