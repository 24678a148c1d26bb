package ru.pelraro.logic.cmd;

/**
 * The data manager's holder of undoable mail operations; one per data manager.
 */
public class UndoController {
}
