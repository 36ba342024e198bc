// Stand-in for the mlsoft.mvt class MlGridCommand: what a grid's command is about; row is the row's index in the order the rows were added.
package mlsoft.mvt;

public class MlGridCommand {
    public int row;

    MlGridCommand(int row) {
        this.row = row;
    }
}
