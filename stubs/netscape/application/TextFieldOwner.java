// Stand-in for the Netscape IFC interface netscape.application.TextFieldOwner: told when editing in a TextField begins, changes and ends.
package netscape.application;

public interface TextFieldOwner {
    public void textEditingDidBegin(TextField textField);
    public void textEditingDidEnd(TextField textField, int endCondition, boolean contentsChanged);
    public boolean textEditingWillEnd(TextField textField, int endCondition, boolean contentsChanged);
    public void textWasModified(TextField textField);
}
