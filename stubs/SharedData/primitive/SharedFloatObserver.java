// Stand-in for the SharedData toolkit's SharedData.primitive.SharedFloatObserver: told of each
// change of an observed shared value.
package SharedData.primitive;

public interface SharedFloatObserver {
    public void floatChanged(SharedFloatEvent event);
}
