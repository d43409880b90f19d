// Stand-in for Play services' Api under this name: the obfuscated c.c.b.b.e.l.a_2, with its
// ApiOptions as Options.
package common.api;

public class ApiDefinition extends c.c.b.b.e.l.a_2 {
    public ApiDefinition(c.c.b.b.e.l.a_2.a_3 builder) {
        super(builder);
    }

    public interface Options {
    }
}
