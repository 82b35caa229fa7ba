sqlcount = 0
# Changes of an earlier schema: none, the Install files create the tables in their present form.
