package app.belreria.model;

import java.io.Serializable;

/**
 * The worker record a User points to by belreriaId.
 */
public class Belreria implements Serializable {
    private String id;
    private String name;
    private String grade;

    /**
     * Every field is quoted, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "Belreria{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", grade='" + grade + '\'' +
                '}';
    }
}
