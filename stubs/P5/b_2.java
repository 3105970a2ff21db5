// Stand-in for Hilt's GeneratedComponentManager: an object that hands out a generated component.
package P5;

public interface b_2 {
    Object generatedComponent();
}
