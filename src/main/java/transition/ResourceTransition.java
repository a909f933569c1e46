package transition;

/** The transition handed to a target with its loaded resource; the app's targets pass none on. */
public interface ResourceTransition {
}
