-- Task Manager data (common/tools/tasks). A new user starts with an empty list.
-- Column order matters: FCLoadTaskListCoroutine reads SELECT * by index 0..8 and the UNDO of a
-- delete re-inserts with INSERT INTO todo VALUES(?,?,?,?,?,?,?,?,?).
-- starred 1/0; creationdate and duedate in epoch milliseconds (duedate 0 = not set);
-- allday 1 = no planned time, 0 = time set; done 1 = pending, 3 = completed.
CREATE TABLE todo (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    category TEXT,
    task TEXT,
    note TEXT,
    starred INTEGER,
    creationdate INTEGER,
    duedate INTEGER,
    allday INTEGER,
    done INTEGER
);
