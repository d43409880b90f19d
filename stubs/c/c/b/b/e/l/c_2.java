// Stand-in for Play services' GoogleApi; common.api.ApiClient is this class and does the work.
package c.c.b.b.e.l;

public abstract class c_2 {
}
