/*
 * Holds three values of any types in public mutable fields, with equality and hash based on all
 * three and nulls allowed in any slot.
 */
package com.mitebex.ldd.user.bean;

import java.util.Objects;

public class SimpleThreePBean<A, B, C> {
    public A first;
    public B second;
    public C third;

    public SimpleThreePBean() {
    }

    public SimpleThreePBean(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public int hashCode() {
        // XORs the component hashes, counting null as 0. Equal components cancel, so (x, x, null)
        // hashes to 0. Because the fields are public, changing one while the bean sits in a hash
        // set or map makes it unfindable.
        return (first == null ? 0 : first.hashCode())
                ^ (second == null ? 0 : second.hashCode())
                ^ (third == null ? 0 : third.hashCode());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Checks only the class, since type arguments are erased. Components are then compared
        // with Objects.equals, so Integer 1 and Long 1 still differ.
        if (!(o instanceof SimpleThreePBean)) {
            return false;
        }
        SimpleThreePBean<?, ?, ?> other = (SimpleThreePBean<?, ?, ?>) o;
        return Objects.equals(first, other.first)
                && Objects.equals(second, other.second)
                && Objects.equals(third, other.third);
    }

    public static <A, B, C> SimpleThreePBean<A, B, C> create(A a, B b, C c) {
        return new SimpleThreePBean<>(a, b, c);
    }
}
